package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;
import java.util.List;

import assets.BitmapAssets;
import z1.r0_2;
import z1.u_2;

/**
 * Magic brushes of the brush panel; a tap makes the row's brush the drawing view's current one.
 */
public final class MagicBrushAdapter extends u_2 {

    public static final int BRUSH_COUNT = 4;
    public static final int STAMP_COUNT = 3;

    public final List brushes;
    public final DrawingView drawingView;
    public int selectedIndex = 0;

    public MagicBrushAdapter(Context context, DrawingView drawingView) {
        this.brushes = getMagicBrushes(context);
        this.drawingView = drawingView;
    }

    /**
     * Brush n has its stamps in assets magic_brush/brush_n_1.png .. brush_n_3.png.
     */
    public static List getMagicBrushes(Context context) {
        ArrayList brushes = new ArrayList();
        for (int n = 1; n <= BRUSH_COUNT; n++) {
            ArrayList<Bitmap> stamps = new ArrayList<>();
            for (int k = 1; k <= STAMP_COUNT; k++) {
                Bitmap bitmap = BitmapAssets.load(context, "magic_brush/brush_" + n + "_" + k + ".png");
                if (bitmap != null) {
                    stamps.add(bitmap);
                }
            }
            brushes.add(new MagicBrush(stamps));
        }
        return brushes;
    }

    @Override
    public final int a() {
        return brushes.size();
    }

    @Override
    public final void e(r0_2 holder, int position) {
        MagicBrush magicBrush = (MagicBrush) brushes.get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.magic_brush_image);
        imageView.setImageBitmap(magicBrush.stamps.isEmpty() ? null : magicBrush.stamps.get(0));
        imageView.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : 0);
    }

    @Override
    public final r0_2 f(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_magic_brush, parent, false);
        final r0_2 holder = new r0_2(view);
        view.setOnClickListener(v -> {
            int position = holder.c();
            if (position < 0) {
                return;
            }
            selectedIndex = position;
            drawingView.setCurrentMagicBrush((MagicBrush) brushes.get(position));
            d();
        });
        return holder;
    }
}
