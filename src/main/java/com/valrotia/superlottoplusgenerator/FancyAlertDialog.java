/*
 * Builds a custom Dialog from R.layout.fancy_alert_dialog. The Builder creates the dialog up
 * front, and each setter writes straight into one of its views and returns the Builder for
 * chaining. build only hands back that same dialog, so the caller still has to show it.
 */
package com.valrotia.superlottoplusgenerator;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A dialog with an image, a title, a subtitle, a body and one negative button.
 */
public class FancyAlertDialog {

    /**
     * Receives the clicked view and the dialog so the callback can dismiss it. The button does not
     * dismiss the dialog by itself.
     */
    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    public static class Builder {

        /**
         * The content view is set in the constructor, so every setter finds its view already
         * inflated.
         */
        private final Dialog dialog;

        public Builder(Activity activity) {
            dialog = new Dialog(activity);
            dialog.setContentView(R.layout.fancy_alert_dialog);
        }

        public Builder setImageRecourse(int imageResource) {
            ((ImageView) dialog.findViewById(R.id.fancyImage)).setImageResource(imageResource);
            return this;
        }

        public Builder setTextTitle(String title) {
            return setText(R.id.fancyTitle, title);
        }

        public Builder setTextSubTitle(String subTitle) {
            return setText(R.id.fancySubTitle, subTitle);
        }

        public Builder setBody(String body) {
            return setText(R.id.fancyBody, body);
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            return setText(R.id.fancyNegativeButton, negativeButtonText);
        }

        public Builder setOnNegativeClicked(OnNegativeClicked onNegativeClicked) {
            // Without this call the negative button has no listener, and a click does nothing.
            dialog.findViewById(R.id.fancyNegativeButton).setOnClickListener(view -> onNegativeClicked.OnClick(view, dialog));
            return this;
        }

        /**
         * Returns the same dialog the setters changed, so a setter called after build still alters
         * it.
         */
        public Dialog build() {
            return dialog;
        }

        private Builder setText(int viewId, String text) {
            ((TextView) dialog.findViewById(viewId)).setText(text);
            return this;
        }
    }
}
