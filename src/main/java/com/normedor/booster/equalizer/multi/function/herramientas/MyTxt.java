/*
 * All the work happens in the constructor, which changes the given TextView at once; the object
 * keeps no state.
 */
package com.normedor.booster.equalizer.multi.function.herramientas;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Styles a TextView in one call: its text, a text colour looked up by name among the app's colour
 * resources, bold or normal, and a size in sp.
 */
public class MyTxt {

    public MyTxt(Context context, String color, TextView tv, String texto, boolean negrita, int tamano) {
        tv.setText(texto);
        // The colour is found by name at run time, so a name with no colour resource gives id 0
        // and getColor throws Resources.NotFoundException.
        tv.setTextColor(context.getResources().getColor(context.getResources().getIdentifier(color, "color", context.getPackageName())));
        tv.setTypeface(null, negrita ? Typeface.BOLD : Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamano);
    }
}
