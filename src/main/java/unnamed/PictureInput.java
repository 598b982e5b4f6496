/*
 * Pairs a bitmap with its rotation value and keeps the bitmap reference without copying it.
 */
package unnamed;

import android.graphics.Bitmap;

public final class PictureInput {
    public final Bitmap bitmap;
    public final int rotation;

    public PictureInput(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
