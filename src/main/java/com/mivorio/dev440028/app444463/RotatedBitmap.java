/*
 * Holds a bitmap, a rotation angle and the size of the axis-aligned box the rotated image fills.
 * Setting a non-null bitmap records its size and recomputes the box. A null bitmap leaves the
 * stored sizes unchanged.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {

	Bitmap bitmap;
	int rotationDegrees = 0;
	int sourceWidth, sourceHeight;
	int rotatedWidth, rotatedHeight;

	public RotatedBitmap() {
		setBitmap(null);
	}
	
	final void recalculateBounds() {
		Matrix matrix = new Matrix();
		matrix.preTranslate(-sourceWidth / 2, -sourceHeight / 2);
		matrix.postRotate(rotationDegrees);
		matrix.postTranslate(sourceWidth / 2, sourceWidth / 2);
		
		RectF bounds = new RectF(0, 0, sourceWidth, sourceHeight);
		// mapRect replaces the rectangle with the bounds of its rotated corners. For example, 90
		// degrees on a 200x100 bitmap gives 100x200, and the default of 0 keeps the bitmap's own
		// size.
		matrix.mapRect(bounds);

		rotatedWidth = (int) bounds.width();
		rotatedHeight = (int) bounds.height();
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if(this.bitmap != null) {
			sourceWidth = bitmap.getWidth();
			sourceHeight = bitmap.getHeight();
			recalculateBounds();
		}
	}
}
