/*
 * Slides the window to the nearest screen edge in 5 px steps. onPreExecute clamps and saves the
 * start point on the UI thread. doInBackground picks an edge, then changes owner.layoutParams and
 * publishes progress about every 3 ms. onProgressUpdate clamps, applies the position and mirrors
 * it into savedX/savedY. onPostExecute stores the docked point in preferences, reloads it through
 * initLayoutParams and schedules the idle slide unless the view is expanded. A cancelled task
 * stops stepping at its next loop check and, per AsyncTask, skips onPostExecute.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.os.AsyncTask;

import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.veltevio.spirit.module.float_view.model.DockSide;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.prefs.PrefsUtils;

class SnapToEdgeTask extends AsyncTask<Void, Void, Void> {
    final SmallPointView owner;

    SnapToEdgeTask(SmallPointView owner) {
        this.owner = owner;
    }

    private long lastTick = 0;
    private long elapsed = 0;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            owner.layoutParams.x = owner.clampX(owner.layoutParams.x);
            owner.layoutParams.y = owner.clampY(owner.layoutParams.y);
            GlobalFloatViewManager.getInstance().updateView(owner);

            SmallPointView.savedX = owner.clampX(owner.layoutParams.x);
            SmallPointView.savedY = owner.clampY(owner.layoutParams.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        lastTick = System.currentTimeMillis();
        // check edge
        if (owner.layoutParams.y >= GlobalFloatViewManager.getInstance().screenHeight
                - owner.snapThreshold
                - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize)) {
            if (owner.layoutParams.x < GlobalFloatViewManager.getInstance().screenHeight
                    - owner.layoutParams.y
                    - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize)) {
                SmallPointView.edge = DockSide.left;
            } else if (GlobalFloatViewManager.getInstance().screenWidth
                    - owner.layoutParams.x - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize)
                    < GlobalFloatViewManager.getInstance().screenHeight
                    - owner.layoutParams.y - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize)) {
                SmallPointView.edge = DockSide.right;
            } else {
                SmallPointView.edge = DockSide.bottom;
            }
        } else if (owner.layoutParams.y <= owner.snapThreshold) {
            if (owner.layoutParams.x < owner.layoutParams.y) {
                SmallPointView.edge = DockSide.left;
            } else if (GlobalFloatViewManager.getInstance().screenWidth
                    - owner.layoutParams.x - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize)
                    < owner.layoutParams.y) {
                SmallPointView.edge = DockSide.right;
            } else {
                SmallPointView.edge = DockSide.top;
            }
        } else {
            // Middle area: the button's centre is compared with the screen's centre. With 1080 and
            // 135, x 400 gives 467, which is not more than 540, so it docks left.
            if (owner.layoutParams.x + ScreenUtils.dpToPxInt(owner.context, owner.buttonSize) / 2 >
                    GlobalFloatViewManager.getInstance().screenWidth / 2) {
                SmallPointView.edge = DockSide.right;
            } else {
                SmallPointView.edge = DockSide.left;
            }
        }

        switch (SmallPointView.edge) {
            case left:
                // Steps of 5 can overshoot, for example x 3 becomes -2. onProgressUpdate clamps it
                // back to 0.
                while (owner.layoutParams.x > 0 && !isCancelled()) {
                    owner.layoutParams.x = owner.layoutParams.x - 5;
                    publishProgress();
                    // Spins until more than 2 ms have passed since the last step, so a 945 px
                    // slide takes about 189 steps of at least 3 ms each.
                    do {
                        elapsed = System.currentTimeMillis() - lastTick;
                    } while (elapsed <= 2);
                    lastTick = System.currentTimeMillis();
                }
                break;

            case top:
                while (owner.layoutParams.y > 0 && !isCancelled()) {
                    owner.layoutParams.y = owner.layoutParams.y - 5;
                    publishProgress();
                    do {
                        elapsed = System.currentTimeMillis() - lastTick;
                    } while (elapsed <= 2);
                    lastTick = System.currentTimeMillis();
                }
                break;

            case right:
                while (owner.layoutParams.x < GlobalFloatViewManager.getInstance().screenWidth
                        - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize) && !isCancelled()) {
                    owner.layoutParams.x = owner.layoutParams.x + 5;
                    publishProgress();
                    do {
                        elapsed = System.currentTimeMillis() - lastTick;
                    } while (elapsed <= 2);
                    lastTick = System.currentTimeMillis();
                }
                break;

            case bottom:
                while (owner.layoutParams.y < GlobalFloatViewManager.getInstance().screenHeight
                        - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize) && !isCancelled()) {
                    owner.layoutParams.y = owner.layoutParams.y + 5;
                    publishProgress();
                    do {
                        elapsed = System.currentTimeMillis() - lastTick;
                    } while (elapsed <= 2);
                    lastTick = System.currentTimeMillis();
                }
                break;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        // Clearing this while moving keeps a rotation during the slide from remapping a position
        // that is still changing.
        owner.snapping = false;

        try {
            owner.layoutParams.x = owner.clampX(owner.layoutParams.x);
            owner.layoutParams.y = owner.clampY(owner.layoutParams.y);
            GlobalFloatViewManager.getInstance().updateView(owner);

            SmallPointView.savedX = owner.clampX(owner.layoutParams.x);
            SmallPointView.savedY = owner.clampY(owner.layoutParams.y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // The docked coordinate is written as exactly 0 or screen minus button. The other
        // coordinate comes from the clamped savedX or savedY.
        switch (SmallPointView.edge) {
            case left:
                PrefsUtils.saveInt("SMALL_POINT_VIEW_X", 0);
                PrefsUtils.saveInt("SMALL_POINT_VIEW_Y",
                        owner.clampY(SmallPointView.savedY));
                break;

            case top:
                PrefsUtils.saveInt("SMALL_POINT_VIEW_X",
                        owner.clampX(SmallPointView.savedX));
                PrefsUtils.saveInt("SMALL_POINT_VIEW_Y", 0);
                break;

            case right:
                PrefsUtils.saveInt("SMALL_POINT_VIEW_X",
                        GlobalFloatViewManager.getInstance().screenWidth
                                - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize));
                PrefsUtils.saveInt("SMALL_POINT_VIEW_Y",
                        owner.clampY(SmallPointView.savedY));
                break;

            case bottom:
                PrefsUtils.saveInt("SMALL_POINT_VIEW_X",
                        owner.clampX(SmallPointView.savedX));
                PrefsUtils.saveInt("SMALL_POINT_VIEW_Y",
                        GlobalFloatViewManager.getInstance().screenHeight
                                - ScreenUtils.dpToPxInt(owner.context, owner.buttonSize));
                break;
        }

        try {
            // Reloading from the values just saved puts the window on the persisted docked point.
            owner.initLayoutParams();
            GlobalFloatViewManager.getInstance().updateView(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The idle slide is queued only when collapsed. An expanded row is left as it is.
        if (!owner.expanded) {
            owner.scheduleIdleHide();
        }
    }
}
