/*
 * Supplies 13 sticker pages to a ViewPager, each a four-column grid of one sticker set from
 * BitmapAssets. Kind picks the host type, the collage screen for 0 and the photo editor otherwise.
 * It also picks the page order, since the two hosts list the same 13 sets in different orders.
 * Pages are created on demand in instantiateItem and removed again in destroyItem.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import app.sticker.picker.StickerGridAdapter;

public final class StickerPagerAdapter extends PagerAdapter {
   /**
    * 0 casts host to CollageMakerNav and uses the collage page order; any other value uses
    * EditImageNav and the editor order.
    */
   public final int kind;

   public final base.NavHost host;

   public StickerPagerAdapter(base.NavHost host, int kind) {
      super();
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final int getCount() {
      switch (kind) {
         case 0:
            // Both kinds report 13 pages, matching positions 0 to 12 in instantiateItem; a larger
            // count would produce pages whose grid has no adapter.
            return 13;
         default:
            return 13;
      }
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      switch (kind) {
         case 0:
            // instantiateItem returns the page view itself as the key object, so a page matches
            // only its own view instance.
            return view.equals(object);
         default:
            return view.equals(object);
      }
   }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object) {
      switch (kind) {
         // The object is the view added in instantiateItem, so it is cast back and removed from
         // the pager.
         case 0:
            ((ViewPager)container).removeView((View)object);
            break;
         default:
            ((ViewPager)container).removeView((View)object);
            break;
      }
   }

   @Override
   public final View instantiateItem(ViewGroup container, int position) {
      switch (kind) {
         case 0: {
            CollageMakerNav activity = (CollageMakerNav) host;
            // Inflated without a parent and without attaching, then added to the container
            // explicitly before it is returned.
            View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.sticker_items, null, false);
            RecyclerView recyclerView = view.findViewById(R.id.rv);
            // A fixed size tells the RecyclerView that adapter content changes do not alter its
            // own size; each grid row holds four stickers.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 4));
            // Collage order: positions 0 to 3 show sets 8, 4, 12 and 10, which the editor shows at
            // positions 7 to 10. Positions 7 to 10 show sets 1, 2, 3 and 5, the editor's first
            // four. Positions 4, 5, 6, 11 and 12 match in both orders.
            switch (position) {
               // Position 0 shows set 8, which the editor order places at position 7.
               case 0: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet8();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 1 shows set 4, at editor position 8.
               case 1: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet4();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 2 shows set 12, at editor position 9.
               case 2: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet12();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 3 shows set 10, at editor position 10.
               case 3: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet10();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 4 shows set 6 in both orders.
               case 4: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet6();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 5 shows set 7 in both orders.
               case 5: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet7();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 6 shows set 13 in both orders.
               case 6: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet13();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 7 shows set 1, the editor's first page.
               case 7: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet1();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 8 shows set 2, at editor position 1.
               case 8: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet2();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 9 shows set 3, at editor position 2.
               case 9: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet3();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 10 shows set 5, at editor position 3.
               case 10: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet5();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 11 shows set 9 in both orders.
               case 11: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet9();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               // Position 12 shows set 11 in both orders; positions beyond 12 fall through with no
               // adapter set.
               case 12: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet11();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
            }
            // The view must be added to the container here because it was inflated unattached; it
            // is also returned as the page's key object.
            container.addView(view);
            return view;
         }
         default: {
            // The editor branch builds the same page layout; only the host type and the set order
            // differ.
            EditImageNav activity = (EditImageNav) host;
            View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.sticker_items, null, false);
            RecyclerView recyclerView = view.findViewById(R.id.rv);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 4));
            // Editor order for positions 0 to 12: sets 1, 2, 3, 5, 6, 7, 13, 8, 4, 12, 10, 9, 11.
            switch (position) {
               case 0: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet1();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 1: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet2();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 2: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet3();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 3: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet5();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 4: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet6();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 5: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet7();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 6: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet13();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 7: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet8();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 8: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet4();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 9: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet12();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 10: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet10();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 11: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet9();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
               case 12: {
                  Context ctx = activity.getApplicationContext();
                  ArrayList paths = assets.BitmapAssets.getStickerSet11();
                  recyclerView.setAdapter(new StickerGridAdapter(ctx, paths, activity));
                  break;
               }
            }
            // Added and returned as in the collage branch, so isViewFromObject and destroyItem
            // handle both kinds the same way.
            container.addView(view);
            return view;
         }
      }
   }
}
