/*
 * Builds each navigation drawer row from R.layout.drawer_item: ArrayAdapter fills the label, then
 * the icon at the same index is set.
 */
package com.valrotia.superlottoplusgenerator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Drawer rows: an icon beside each label, matched by index.
 */
public class CustomMenuDrawerAdapter extends ArrayAdapter<String> {

    /**
     * Parallel to the labels array: icons[i] belongs to label i, so it needs at least as many
     * entries as there are labels.
     */
    private final Integer[] icons;

    public CustomMenuDrawerAdapter(Context context, String[] labels, Integer[] icons) {
        super(context, R.layout.drawer_item, R.id.drawerItemText, labels);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView may hand back a recycled row, so the icon is set every time to replace the
        // icon of the row it last showed.
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.drawerItemIcon)).setImageResource(icons[position]);
        return row;
    }
}
