/*
 * Runnable that calls snapToEdge on its FloatView2 whenever the handler runs it.
 */
package com.talvavia.dysdk.ui.widget;

class FloatView2AutoHideTask implements Runnable {
    final FloatView2 view;

    FloatView2AutoHideTask(FloatView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.snapToEdge();
    }
}
