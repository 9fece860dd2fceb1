/*
 * A system-alert floating window with three buttons that can be dragged, snapped to the nearest
 * screen edge, spread into a row and retracted. The window position lives in layoutParams and is
 * mirrored into the static savedX/savedY. SnapToEdgeTask persists it to preferences and
 * initLayoutParams reloads it from there. onViewCreated and onShow send 10087 and start a snap; a
 * finished snap calls scheduleIdleHide, which queues 10086 after 5 s. expand makes the window full
 * screen and places the buttons by margins at the saved point; showRunning (animated) and collapse
 * (immediate) shrink it back.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.veltevio.basic_lib.floatview.view.BaseFloatView;
import com.veltevio.spirit.module.float_view.FloatView;
import com.veltevio.spirit.module.float_view.FloatViewPresenter;
import com.veltevio.spirit.module.float_view.model.DockSide;
import com.veltevio.spirit.module.float_view.presenter.SmallPointPresenter;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallPointView extends BaseFloatView implements View.OnClickListener, FloatView {
    private View normalButton;
    private View controlButton;
    private View hideButton;
    /**
     * Measured in dp. Every pixel bound converts it with ScreenUtils.dpToPxInt.
     */
    final int buttonSize = 45;
    private final int buttonGap = 4; // buttons horizontal gap

    /**
     * Shared by all instances and helpers. A value of -1 means no position was stored. Drag, snap,
     * onShow, touch cancel and initLayoutParams all write these fields.
     */
    public static int savedX = -1;
    public static int savedY = -1;
    private FloatViewPresenter presenter;

    private View.OnTouchListener touchListener = new SmallPointTouchListener(this);

    public SmallPointView(Context context) {
        super(context);
        // The presenter field is filled only through setPresenter, not from this constructor.
        new SmallPointPresenter(this);
        setContentView(R.layout.view_float);
        initViews();
    }

    private void initViews() {
        normalButton = findViewById(R.id.float_button_normal);
        controlButton = findViewById(R.id.float_button_control);
        hideButton = findViewById(R.id.float_button_hide);

        // The order matters: buildSpreadAnimator moves the button at index i by i*(size+gap) dp,
        // so the normal button stays put and the other two fan out from it.
        buttons.add(normalButton);
        buttons.add(controlButton);
        buttons.add(hideButton);

        // Only the normal button is dragged. The control and hide buttons, and the content view,
        // react through onClick.
        normalButton.setOnTouchListener(touchListener);

        controlButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);

        contentView.setOnClickListener(this);
    }

    float touchOffsetX;
    float touchOffsetY;
    float pressRawX;
    float pressRawY;
    float downRawX;
    float downRawY;

    void dragView() {
        // The window origin is the raw finger point minus the offset inside the button, so the
        // grabbed spot stays under the finger. For example, a touch at (10,10) inside the button
        // with the finger at raw (300,500) gives (290,490).
        layoutParams.x = (int) (downRawX - touchOffsetX);
        layoutParams.y = (int) (downRawY - touchOffsetY);

        try {
            // A position that would leave the screen is ignored, not clamped, so the window stays
            // at its last valid place.
            if (layoutParams.x > GlobalFloatViewManager.getInstance().screenWidth - normalButton.getWidth() ||
                layoutParams.x < 0 ||
                layoutParams.y > GlobalFloatViewManager.getInstance().screenHeight - normalButton.getHeight() ||
                layoutParams.y < 0) {
                return;
            }
            savedX = layoutParams.x;
            savedY = layoutParams.y;
            GlobalFloatViewManager.getInstance().updateView(SmallPointView.this);
        } catch (Exception e) {
        }
    }

    @Override
    public void setPresenter(FloatViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initLayoutParams() {
        // This also runs on expand, retract, collapse and after each snap. Each call resets size
        // and flags and reloads the persisted position, replacing the in-memory savedX/savedY.
        super.initLayoutParams();
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        savedX = PrefsUtils.loadInt("SMALL_POINT_VIEW_X", -1);
        savedY = PrefsUtils.loadInt("SMALL_POINT_VIEW_Y", -1);

        // The default placement is used only when both stored values are negative. If only one is
        // negative, the else branch clamps it to 0.
        if (savedX < 0 && savedY < 0) {
            // Steps right by 5 px from the inherited x until the window is at least one button
            // width from the right edge. With a 1080 px screen and a 135 px button, x ends at 945.
            // y is then the mid-height plus one button.
            while (layoutParams.x < GlobalFloatViewManager.getInstance().screenWidth
                    - ScreenUtils.dpToPxInt(context, buttonSize)) {
                layoutParams.x = layoutParams.x + 5;
            }
            layoutParams.y = GlobalFloatViewManager.getInstance().screenHeight / 2
                    + ScreenUtils.dpToPxInt(context, buttonSize);
            layoutParams.x = clampX(layoutParams.x);
            layoutParams.y = clampY(layoutParams.y);

            savedX = clampX(layoutParams.x);
            savedY = clampY(layoutParams.y);
        } else {
            savedX = clampX(savedX);
            savedY = clampY(savedY);

            layoutParams.x = savedX;
            layoutParams.y = savedY;
        }
    }

    boolean expanded = false;

    public void expand() {
        // Stops any queued idle slide and resets translation and alpha before spreading.
        handler.sendEmptyMessage(10087);

        expanded = true;

        // Dragging is off while expanded. showRunning and collapse put the listener back.
        normalButton.setOnTouchListener(null);

        // Called before resizing so that savedX/savedY below come from the persisted snap
        // position.
        initLayoutParams();

        // reset params.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        rootView.setOnClickListener(this);
        // Kept invisible until the posted ShowViewRunnable runs, after updateView has been
        // applied.
        rootView.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        for (View button : buttons) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) button.getLayoutParams();
            // The full-screen window no longer carries the position, so the button margins do.
            // leftMargin is added to, and HideAnimatorListener subtracts the same savedX, while
            // collapse resets it to 0.
            p.topMargin = savedY;
            p.leftMargin += savedX;
        }

        Animator a;
        // The row spreads leftward when it would pass the right edge. For example, at 3 px per dp,
        // three visible buttons measure 429 px, and with savedX 700 the sum 1129 is greater than
        // 1080, so spreadLeft is true.
        if (getNowWidth() + savedX > GlobalFloatViewManager.getInstance().screenWidth) {
            a = this.buildSpreadAnimator(true);
        } else {
            a = this.buildSpreadAnimator(false);
        }

        GlobalFloatViewManager.getInstance().updateView(SmallPointView.this);

        GlobalFloatViewManager.getInstance().post(new ShowViewRunnable(this, a));
    }

    @Override
    public void showRunning() {

        // No expanded check here; a click on a blank area also lands here. The resize is left to
        // HideAnimatorListener once the retract finishes.
        expanded = false;

        normalButton.setOnTouchListener(touchListener);

        rootView.setOnClickListener(null);

        initLayoutParams();

        Animator anim = this.buildRetractAnimator();
        anim.addListener(new HideAnimatorListener(this));
        anim.start();
    }

    /**
     * The immediate, unanimated form of showRunning, called from onShow while rotating. It zeroes
     * the margins and translations directly and calls no updateView itself.
     */
    protected void collapse() {
        if (expanded) {
            expanded = false;

            normalButton.setOnTouchListener(touchListener);

            rootView.setOnClickListener(null);

            initLayoutParams();

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            lp.width = ScreenUtils.dpToPxInt(getContext(), buttonSize);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            for (View button : buttons) {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) button.getLayoutParams();
                p.topMargin = 0;
                p.leftMargin = 0;
            }

            for (int i = 0; i < buttons.size(); ++i) {
                buttons.get(i).setTranslationX(0);
            }
        }
    }

    /**
     * Button i animates to ±(i*45 + i*4) dp, giving 0, 49 and 98 dp for the three buttons. Buttons
     * that are not visible are still in the list and still get an offset.
     */
    private Animator buildSpreadAnimator(boolean spreadLeft) {
        AnimatorSet a = new AnimatorSet();

        List<Animator> animList = new ArrayList<Animator>();

        int i = 0;
        for (int ii = 0; ii < buttons.size(); ++ii) {

            ObjectAnimator tmpAnim = (ObjectAnimator) ObjectAnimator
                    .ofFloat(buttons.get(ii),
                            View.TRANSLATION_X,
                            0,
                            (spreadLeft ? -1 : 1) *
                                    ScreenUtils.dpToPx(getContext(),
                                            buttonSize * i +
                                                    buttonGap * i));
            animList.add(tmpAnim);

            ++i;
        }

        a.playTogether(animList);
        a.setDuration(200);

        return a;
    }

    /**
     * Each button animates from its current translationX back to 0, so a spread that was
     * interrupted also returns home.
     */
    private Animator buildRetractAnimator() {
        AnimatorSet a = new AnimatorSet();

        List<Animator> animList = new ArrayList<Animator>();

        for (int i = 0; i < buttons.size(); ++i) {
            ObjectAnimator tmpAnim = (ObjectAnimator) ObjectAnimator
                    .ofFloat(
                            buttons.get(i),
                            View.TRANSLATION_X,
                            buttons.get(i).getTranslationX(),
                            0);
            animList.add(tmpAnim);
        }

        a.playTogether(animList);
        a.setDuration(200);

        return a;
    }

    /**
     * Starting at -gap makes n visible buttons total n*size + (n-1)*gap dp, with each term rounded
     * to pixels separately. That is 143 dp for three buttons, or 94 dp once showRunningHint hides
     * one.
     */
    private int getNowWidth() {
        int result = ScreenUtils.dpToPxInt(getContext(), -buttonGap);
        for (int i = 0; i < buttons.size(); ++i) {
            if (buttons.get(i).getVisibility() == View.VISIBLE) {
                result += ScreenUtils.dpToPxInt(getContext(), buttonSize + buttonGap);
            }
        }
        return result;
    }

    /**
     * Replaced and cancelled only by PointHandler.
     */
    AnimatorSet animatorSet;

    @Override
    public void showRunningHint() {
        normalButton.setBackgroundResource(R.drawable.icon_float_logo_running);
        controlButton.setBackgroundResource(R.drawable.icon_float_stop);
        hideButton.setVisibility(GONE);
    }

    @Override
    public void showStopped() {
        normalButton.setBackgroundResource(R.drawable.icon_float_logo_normal);
        controlButton.setBackgroundResource(R.drawable.icon_float_start);
        hideButton.setVisibility(VISIBLE);
    }

    @Override
    public void showFloat() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void hideFloat() {
        this.setVisibility(GONE);
    }

    @Override
    public void hideForVolume() {
        // Each call flips between VISIBLE and GONE.
        this.setVisibility(this.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    @Override
    public boolean isDismissable() {
        return false;
    }

    /**
     * Built during field initialisation, so it is bound to the looper of the thread that
     * constructs the view.
     */
    Handler handler = new PointHandler(this);

    SnapToEdgeTask snapTask;

    @Override
    public void onViewCreated() {
        Logger.log("SmallPointView", "onViewCreate");
        handler.sendEmptyMessage(10087);
        startSnapTask();
    }

    @Override
    public void onViewDestroyed() {
        // Only a running snap is cancelled. Clearing the handler then drops pending 10086 messages
        // and SnapTaskRunnable posts.
        if (snapTask != null && snapTask.getStatus() == AsyncTask.Status.RUNNING) {
            snapTask.cancel(true);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        if (handler != null) {
            if (GlobalFloatViewManager.getInstance().rotating) {
                // snapping is true only between scheduleIdleHide and the next snap step, meaning
                // the button rests at an edge. The position along that edge is scaled by the
                // manager's current height/width. For example, savedY 600 with height 1080 and
                // width 1920 gives 600*1080/1920 = 337, truncated.
                if (snapping) {
                    int x, y;
                    switch (edge) {
                        case left:
                            x = 0;
                            y = savedY * GlobalFloatViewManager.getInstance().screenHeight
                                    / GlobalFloatViewManager.getInstance().screenWidth;
                            break;
                        case top:
                            x = savedX * GlobalFloatViewManager.getInstance().screenWidth
                                    / GlobalFloatViewManager.getInstance().screenHeight;
                            y = 0;
                            break;
                        case right:
                            x = GlobalFloatViewManager.getInstance().screenWidth
                                    - ScreenUtils.dpToPxInt(context, buttonSize);
                            y = savedY * GlobalFloatViewManager.getInstance().screenHeight
                                    / GlobalFloatViewManager.getInstance().screenWidth;
                            break;
                        case bottom:
                            x = savedX * GlobalFloatViewManager.getInstance().screenWidth
                                    / GlobalFloatViewManager.getInstance().screenHeight;
                            y = GlobalFloatViewManager.getInstance().screenHeight
                                    - ScreenUtils.dpToPxInt(context, buttonSize);
                            break;

                        default:
                            x = savedX;
                            y = savedY;
                            break;
                    }
                    try {
                        layoutParams.x = clampX(x);
                        layoutParams.y = clampY(y);
                        GlobalFloatViewManager.getInstance().updateView(SmallPointView.this);

                        savedX = clampX(layoutParams.x);
                        savedY = clampY(layoutParams.y);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any expansion is dropped on rotation, whether or not the button was docked.
                collapse();
            }
            handler.sendEmptyMessage(10087);

            startSnapTask();
        }
    }

    void scheduleIdleHide() {
        // Marks the button as resting at an edge for onShow's rotation handling. onProgressUpdate
        // clears it when a snap starts moving.
        snapping = true;

        handler.sendEmptyMessageDelayed(10086, 5000);
    }

    /**
     * Static, so every instance and PointHandler see the last docked side. It stays none until the
     * first snap's doInBackground runs.
     */
    static DockSide edge = DockSide.none;
    boolean snapping = false;
    List<View> buttons = new ArrayList<View>();

    /**
     * In pixels, not dp. It is compared directly with layoutParams.y.
     */
    int snapThreshold = 120;

    void startSnapTask() {
        if (handler != null) {
            // Posted rather than run inline, so the task starts after the current touch or
            // lifecycle callback returns.
            handler.post(new SnapTaskRunnable(this));
        }
    }

    /**
     * Keeps x in [0, screenWidth - button px]. With 1080 and 135, -5 becomes 0 and 1000 becomes
     * 945.
     */
    int clampX(int x) {
        if (x <= 0) {
            x = 0;
        } else if (x >= GlobalFloatViewManager.getInstance().screenWidth
                - ScreenUtils.dpToPxInt(context, buttonSize)) {
            x = GlobalFloatViewManager.getInstance().screenWidth
                    - ScreenUtils.dpToPxInt(context, buttonSize);
        }
        return x;
    }

    int clampY(int y) {
        if (y <= 0) {
            y = 0;
        } else if (y >= GlobalFloatViewManager.getInstance().screenHeight
                - ScreenUtils.dpToPxInt(context, buttonSize)) {
            y = GlobalFloatViewManager.getInstance().screenHeight
                    - ScreenUtils.dpToPxInt(context, buttonSize);
        }
        return y;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.float_button_hide:
                DataReportEngine.getInstance().reportEvent(1804);
                presenter.showHideHint();
                break;
            case R.id.float_button_control: // play/pause
                presenter.toggleScript();
                break;
            // Covers the content view, plus the root view while expand has given it this listener.
            default: // click on blank area
                showRunning();
                break;
        }
    }

}
