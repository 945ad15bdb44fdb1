/*
 * Adapter that shows an array of drawable resource names as rows: getView inflates or reuses the
 * item layout and sets its image to the drawable found under that name at runtime. Position serves
 * as both the item id and the array index.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ailot.cats_wallpaper.R;

/**
 * Spinner rows showing one drawable each, looked up by name.
 */
public class IconChooserAdapter extends BaseAdapter {

    public final Context context;
    public final String[] drawableNames;

    public IconChooserAdapter(Context context, String[] drawableNames) {
        this.context = context;
        this.drawableNames = drawableNames;
    }

    @Override
    public int getCount() {
        return drawableNames.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; attachToRoot false leaves adding the new row to the parent.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.icon_chooser_item, parent, false);
        ImageView image = (ImageView) row.findViewById(R.id.iconChooserItemImage);
        // getIdentifier yields 0 for a name that is no drawable of this package.
        image.setImageResource(context.getResources().getIdentifier(drawableNames[position], "drawable",
                context.getPackageName()));
        return row;
    }
}
