/*
 * Builds a login button by taking the parent component's button view and adding a white-tinted
 * icon on its left edge, keeping the button in a field until the component is destroyed.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.model.Section;

@TemplateName("facebook login button")
public class FacebookLoginButtonComponent extends ButtonComponent {

    @SuppressWarnings("unused")
    private static final String TAG = FacebookLoginButtonComponent.class.getSimpleName();
    private Button button;

    public FacebookLoginButtonComponent(Context context, Section section, Component component) {
        super(context, section, component);
    }

    @Override
    public View createView() {
        // The cast assumes the parent's view is a Button.
        button = (Button) super.createView();
        Drawable drawable = AppCompatResources.getDrawable(appContext, R.drawable.ic_facebook_24dp);
        if (drawable != null) {
            // SRC_ATOP paints only the icon's opaque pixels white, keeping its shape.
            drawable.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            // shift the icon down a little inside the button
            int drawablePadding = 4;
            int drawableHeight = drawable.getIntrinsicHeight();
            // Top and bottom are both offset by the padding, so the icon moves down without
            // resizing; an intrinsic height of 24 gives bounds 4 to 28.
            drawable.setBounds(0, drawablePadding, drawable.getIntrinsicWidth(), drawableHeight + drawablePadding);
            // This call uses the bounds set above, unlike the intrinsic-bounds variant.
            button.setCompoundDrawables(drawable, null, null, null);
        }
        return button;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view reference so the destroyed component no longer holds the button.
        button = null;
    }

}
