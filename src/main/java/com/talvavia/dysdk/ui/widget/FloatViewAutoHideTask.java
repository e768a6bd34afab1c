/*
 * Runnable that calls snapToEdge on its FloatView whenever the handler runs it.
 */
package com.talvavia.dysdk.ui.widget;

class FloatViewAutoHideTask implements Runnable {
    final FloatView view;

    FloatViewAutoHideTask(FloatView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.snapToEdge();
    }
}
