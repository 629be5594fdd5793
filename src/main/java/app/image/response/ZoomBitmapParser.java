/*
 * Response parser that decodes an image stream into a Bitmap downsampled to about the ImageView's
 * size. It reads the image bounds first and then decodes at a computed sample size.
 */
package app.image.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

public abstract class ZoomBitmapParser extends ResponseCallback<Bitmap> {

	// View 宽/高
	private int viewWidth, viewHeight;

	public ZoomBitmapParser(ImageView imageView) {
		// The sizes are read only once, here; a view that is not yet laid out reports 0, which
		// makes onParseResponse decode at full size.
		this.viewWidth = imageView.getWidth();
		this.viewHeight = imageView.getHeight();
	}

	@Override
	public Bitmap onParseResponse(HttpResult response) {
		if (viewWidth == 0 || viewHeight == 0) {
			return BitmapFactory.decodeStream(response.inputStream);
		}
		return getZoomBitmap(response.inputStream);
	}

	private Bitmap getZoomBitmap(InputStream inputStream) {
		byte[] b = null;
		try {
			b = input2byte(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// Read only the image bounds first
		BitmapFactory.decodeByteArray(b, 0, b.length, options);

		int width = options.outWidth;
		int height = options.outHeight;

		int inSampleSize = 1;

		// Example: a 4000x3000 image for a 1080x800 view gives floor(3.70)=3 and floor(3.75)=3, so
		// inSampleSize is 3; ratios of 0 or 1 keep it at 1.
		int widthsize = (int) Math.floor((float) width / (float) viewWidth);
		int heightsize = (int) Math.floor((float) height / (float) viewHeight);

		if (widthsize > 1 || heightsize > 1) {
			// Taking the larger ratio can leave the other side smaller than the view; for example,
			// 4000x1000 into 1000x1000 samples by 4 and gives 1000x250.
			inSampleSize = Math.max(widthsize, heightsize);
		}

		options.inSampleSize = inSampleSize;

		options.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length, options);

		return bitmap;
	}
}
