/*
 * Builds text tabs for a ViewPager. The count and titles come from the pager's adapter, each tab
 * is an AutoLineHeightTextView styled from the public fields, and the tab equal to
 * selectedPosition is marked selected. The fields must be set before the first onCreateViewHolder,
 * since each new tab reads them once.
 */
package app.sticker.picker;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.recyclerview.widget.RecyclerView;

public final class TextTabAdapter extends PagerTabAdapter {
    /**
     * A columnDivisor above 0 gives every tab the same share of the parent's width and overrides
     * minWidth and maxWidth; a backgroundRes of 0 means no background.
     */
    public int textAppearance, selectedColor, minWidth, maxWidth, columnDivisor, backgroundRes,
            paddingStart, paddingEnd, paddingTop, paddingBottom;
    public boolean useColorStates;

    public TextTabAdapter(ViewPager pager) {
        super(pager);
    }

    @Override
    public int getItemCount() {
        return pager.getAdapter().getCount();
    }

    /**
     * A tab shows its page's title and is selected when pos matches selectedPosition.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        viewHolder.title.setText(pager.getAdapter().getPageTitle(pos));
        viewHolder.title.setSelected(selectedPosition == pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built with the two-argument constructor, so variant is 0 and setTextAppearance here sets
        // no line height.
        AutoLineHeightTextView title = new AutoLineHeightTextView(parent.getContext(), null);
        ColorStateList color;
        if (useColorStates) {
            color = AutoLineHeightTextView.createColorStateList(title.getCurrentTextColor(), selectedColor);
            title.setTextColor(color);
        }
        title.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        title.setTextAppearance(parent.getContext(), textAppearance);
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);

        // Example: a parent measured at 1080 with columnDivisor 4 gives 270 as both minimum and
        // maximum width.
        if (columnDivisor > 0) {
            int w = parent.getMeasuredWidth() / columnDivisor;
            title.setMaxWidth(w);
            title.setMinWidth(w);
        } else {
            if (maxWidth > 0) {
                title.setMaxWidth(maxWidth);
            }
            title.setMinWidth(minWidth);
        }

        // The appearance is applied again, and the color list is rebuilt from the text color it
        // leaves, so the selected color pairs with the appearance's own default color.
        title.setTextAppearance(title.getContext(), textAppearance);
        if (useColorStates) {
            color = AutoLineHeightTextView.createColorStateList(title.getCurrentTextColor(), selectedColor);
            title.setTextColor(color);
        }
        if (backgroundRes != 0) {
            Drawable bg = AppCompatResources.getDrawable(title.getContext(), backgroundRes);
            title.setBackgroundDrawable(bg);
        }
        // Width wraps the text within the limits set above; height fills the strip.
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TabViewHolder(this, title);
    }
}
