/*
 * Handles drag and tap on the normal button. Down records where the finger sits inside the view
 * and where it was pressed on screen, then sends 10087 to undo any idle slide. Move keeps the
 * latest raw point and lets dragView place the window. Up treats the gesture as a drag if either
 * axis moved more than 20 px and starts a snap; otherwise it toggles between expand and
 * showRunning. Returning true consumes every event of the gesture.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.view.MotionEvent;
import android.view.View;

import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.oaennjjf.pbchhinl.R;

class SmallPointTouchListener implements View.OnTouchListener {
    final SmallPointView owner;

    SmallPointTouchListener(SmallPointView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的横坐标
                owner.touchOffsetX = event.getX();
                // 记录手指按下时的纵坐标
                owner.touchOffsetY = event.getY();

                // pressRawX/Y keep the press point for the whole gesture. downRawX/Y are
                // overwritten on each move, so on up they hold the last position.
                owner.pressRawX = event.getRawX();
                owner.pressRawY = event.getRawY();

                owner.downRawX = event.getRawX();
                owner.downRawY = event.getRawY();

                owner.handler.sendEmptyMessage(10087);
                break;

            case MotionEvent.ACTION_MOVE:
                owner.downRawX = event.getRawX();
                owner.downRawY = event.getRawY();
                owner.dragView();
                break;
            // A cancelled gesture neither snaps nor toggles. It only overwrites the shared saved
            // position.
            case MotionEvent.ACTION_CANCEL:
                // 记录手指离开时的横坐标
                SmallPointView.savedX = (int) event.getRawX();
                // 记录手指离开时的纵坐标
                SmallPointView.savedY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // moved farther than the click tolerance: snap to an edge
                if (owner.pressRawX > owner.downRawX + 20
                        || owner.pressRawX < owner.downRawX - 20) {
                    owner.startSnapTask();
                    break;
                }
                if (owner.pressRawY > owner.downRawY + 20
                        || owner.pressRawY < owner.downRawY - 20) {
                    owner.startSnapTask();
                    break;
                }

                // click on logo
                if (v.getId() == R.id.float_button_normal) {

                    DataReportEngine.getInstance().reportEvent(1800);

                    // expanded is set by expand and cleared by showRunning and collapse, so taps
                    // alternate between them.
                    if (!owner.expanded) {
                        owner.expand();
                    } else {
                        owner.showRunning();
                    }
                }
                break;
        }
        return true;
    }
}
