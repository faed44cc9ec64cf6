/*
 * Feeds the splash screen's horizontal list of thumbnails. A viewType fixed at construction
 * decides for the whole adapter whether items are shown as splash shapes or as mosaic items. Each
 * row gets an accent border when its position equals selectedIndex, which the holders update on
 * click.
 */
package app.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.fragment.BaseFragment;
import com.github.siyamed.shapeimageview.RoundedImageView;
import app.mosaic.MosaicItem;
import app.mosaic.MosaicViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import app.view.LayoutUtil;

public final class SplashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read instead of the per-position view type, so every row in one adapter is the same kind.
     */
    public final int viewType;

    /**
     * The fragment that rows act on when clicked; SplashViewHolder casts it to SplashFragment.
     */
    public BaseFragment host;

    /**
     * Used for resources and for Glide, so it must be set before the first bind.
     */
    public Context context;

    /**
     * Holds SplashItem entries when viewType is 0 and MosaicItem entries otherwise; it must be set
     * before the list asks for a count.
     */
    public ArrayList items;

    /**
     * Position of the highlighted row; the holder clamps it into range.
     */
    public int selectedIndex;

    /**
     * Applied to every row, so the row size stays the same whether or not a row is highlighted.
     */
    public int borderWidth;


    public SplashAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // Both branches return the same count, so viewType does not change it.
        int type = this.viewType;
        if (type != 0) {
            return this.items.size();
        } else {
            return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (viewType) {
            case 0: {

                SplashViewHolder splashViewHolder = (SplashViewHolder) holder;

                // Splash thumbnails are set straight from the resource on the UI thread, while the
                // mosaic branch loads through Glide.
                splashViewHolder.imageView.setImageResource((((SplashItem) this.items.get(position)).imageRes));

                int selectedIndex = this.selectedIndex;
                int borderWidth = this.borderWidth;

                RoundedImageView borderView = splashViewHolder.imageView;
                // The width is set in both branches and only the color changes; color 0 is fully
                // transparent, which hides the border without changing the row's size.
                if (selectedIndex == position) {
                    borderView.setBorderColor(this.context.getResources().getColor(R.color.colorAccent));
                    borderView.setBorderWidth(borderWidth);
                } else {
                    borderView.setBorderColor(0);
                    borderView.setBorderWidth(borderWidth);
                }
                break;
            }

            default: {
                MosaicViewHolder mosaicHolder = (MosaicViewHolder) holder;
                Context context = this.context;

                RequestManager requestManager = Glide.with(context);
                Integer imageRes = ((MosaicItem) this.items.get(position)).imageRes;

                RequestBuilder<Drawable> drawableRequest = requestManager.as(Drawable.class);
                // Glide loads the resource id as a Drawable and binds the load to this image view.
                RequestBuilder<Drawable> cachedRequest = drawableRequest.load(imageRes);
                cachedRequest.into(mosaicHolder.imageView);

                int selectedIndex = this.selectedIndex;
                int borderWidth = this.borderWidth;

                RoundedImageView borderView = mosaicHolder.imageView;
                if (selectedIndex == position) {
                    borderView.setBorderColor(context.getResources().getColor(R.color.colorAccent));
                    borderView.setBorderWidth(borderWidth);
                } else {
                    borderView.setBorderColor(0);
                    borderView.setBorderWidth(borderWidth);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored in favor of the field; both holder kinds inflate the
        // same splash_view layout.
        switch (this.viewType) {
            case 0: {
                return new SplashViewHolder(this, LayoutUtil.inflate(parent, R.layout.splash_view, parent, false));
            }
            default: {
                return new MosaicViewHolder(this, LayoutUtil.inflate(parent, R.layout.splash_view, parent, false));
            }
        }
    }
}
