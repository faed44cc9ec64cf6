/*
 * Supplies the row of icon tabs shown with a ViewPager. The item count comes from dataSource, each
 * position gets a fixed drawable, and the icon at selectedPosition is marked selected. The final
 * type picks the holder class and the drawable order: type 0 uses CategoryIconViewHolder and any
 * other value uses TypeIconViewHolder, and both inflate top_tab_view. A tapped holder's listener
 * moves the inherited pager to that holder's position. The context field is read only while
 * binding, so it must be set before the first bind.
 */
package app.sticker.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.R;

import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryIconAdapter extends PagerTabAdapter {
    /**
     * Fixed at construction, so onCreateViewHolder and onBindViewHolder always agree on the holder
     * class.
     */
    public final int type;
    /**
     * Used only to load drawables in onBindViewHolder; holders are inflated from the parent's
     * context instead.
     */
    public Context context;
    /**
     * Must be set before the list asks for a count. getItemCount() returns dataSource.getCount() for every type.
     */
    public PagerAdapter dataSource;


    public CategoryIconAdapter(ViewPager pager, int type) {
        super(pager);
        this.type = type;
    }

    @Override
    public int getItemCount() {
        switch (type) {
            case 0:
                return dataSource.getCount();
            default:
                return dataSource.getCount();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        Context context = this.context;
        // The casts below rely on onCreateViewHolder() switching on the same final type, so the holder class always
        // matches.
        switch (type) {
            case 0:
                CategoryIconViewHolder categoryIconViewHolder = (CategoryIconViewHolder) holder;
                // Positions map to drawables in a fixed order. A position outside 0 to 12 matches
                // no case and sets no drawable, but its selected state is still updated below.
                switch (pos) {
                    case 0:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.heard));
                        break;
                    case 1:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.emoij));
                        break;
                    case 2:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.text));
                        break;
                    case 3:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.other));
                        break;
                    case 4:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.giddy));
                        break;
                    case 5:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.glasses));
                        break;
                    case 6:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.tie));
                        break;
                    case 7:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.cat));
                        break;
                    case 8:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.cheek));
                        break;
                    case 9:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.eye));
                        break;
                    case 10:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.diadem));
                        break;
                    case 11:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.muscle));
                        break;
                    case 12:
                        categoryIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.tatoo));
                        break;
                }
                // The selected state is set only here, so a change to selectedPosition shows only
                // after the affected items are bound again.
                categoryIconViewHolder.icon.setSelected(pos == selectedPosition);
                break;
            default:
                TypeIconViewHolder typeIconViewHolder = (TypeIconViewHolder) holder;
                // The same thirteen drawables as type 0 in another order; for example, position 0
                // shows cat here but heard under type 0.
                switch (pos) {
                    case 0:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.cat));
                        break;
                    case 1:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.cheek));
                        break;
                    case 2:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.diadem));
                        break;
                    case 3:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.eye));
                        break;
                    case 4:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.giddy));
                        break;
                    case 5:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.glasses));
                        break;
                    case 6:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.tie));
                        break;
                    case 7:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.heard));
                        break;
                    case 8:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.emoij));
                        break;
                    case 9:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.text));
                        break;
                    case 10:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.other));
                        break;
                    case 11:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.muscle));
                        break;
                    case 12:
                        typeIconViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.tatoo));
                        break;
                }
                typeIconViewHolder.icon.setSelected(pos == selectedPosition);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout; only the holder class, and with it the click
        // listener, differs.
        switch (type) {
            case 0:
                return new CategoryIconViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.top_tab_view, parent, false));
            default:
                return new TypeIconViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.top_tab_view, parent, false));
        }
    }

}
