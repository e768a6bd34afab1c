/*
 * Global-layout callback that AgreementDialog registers on its host view group. On each layout
 * pass it resizes the dialog's rootView to the host's size minus the margins of the host's first
 * child, then requests a new layout. Passes that run before rootView exists are skipped.
 */
package com.talvavia.dysdk.ui.dialog;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AgreementDialog dialog;

    LayoutSizeListener(AgreementDialog agreementDialog) {
        dialog = agreementDialog;
    }

    @Override
    public void onGlobalLayout() {
        if (dialog.rootView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog.parentView.getChildAt(0).getLayoutParams();
            dialog.rootView.getLayoutParams().width = dialog.parentView.getWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
            dialog.rootView.getLayoutParams().height = dialog.parentView.getHeight() - layoutParams.topMargin - layoutParams.bottomMargin;
            dialog.rootView.requestLayout();
        }
    }
}
