/*
 * Decodes image files into downscaled bitmaps and then re-encodes them until the encoded bytes
 * fall under a size limit. getThumbnail reads the image bounds, picks a sample size for a 720x1280
 * target with calculateInSampleSize, decodes, and passes the result to compressImage, which keeps
 * re-encoding as JPEG until the bytes are 800 KB or less. compressAndSave decodes through compress
 * against a smaller 480x800 target and rotates the bitmap on Samsung-branded devices. saveImage
 * then writes the bytes, kept under 300 KB, to a file named after the source in the target
 * directory and returns its absolute path, or null.
 */
package com.cytedex.pro.applib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

	/**
	 * 获取缩略图
	 * 宽高压缩
	 */
	public static Bitmap getThumbnail(String filePath) {
		// 设置参数
		final int WEIGHT = 720;
		final int HEIGHT = 1280;

		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();

		// 设置为true,BitmapFactory.decodeFile就可以只返回图片大小
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
		// no pixels, so the sample size is chosen before any full-size bitmap is allocated.
		bitmap = BitmapFactory.decodeFile(filePath, options);

		// 计算sampleSize的大小
		options.inSampleSize = calculateInSampleSize(options, WEIGHT, HEIGHT);

		// 还原options
		options.inJustDecodeBounds = false;

		// The second decode loads pixels subsampled by inSampleSize; if the file cannot be decoded
		// the result is null, and compressImage then returns null.
		bitmap = BitmapFactory.decodeFile(filePath, options);

		// 进行其他压缩操作(质量压缩)
		bitmap = compressImage(bitmap);

		return bitmap;
	}

	/**
	 * 计算缩放比
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;

		// Integer division truncates, so the result can stay larger than the target: a 3000x2000
		// image gives 3000/720 = 4 (750x500), while a 1080x1920 portrait gives 1920/1280 = 1 and
		// is decoded at full size.
		int inSampleSize = 1;

		// A square image is compared by its width.
		if (width >= height && width > reqWidth) {
			inSampleSize = width / reqWidth;
		} else if (width < height && height > reqHeight) {
			inSampleSize = height / reqHeight;
		}
		// Keeps the factor at least 1, the value that means no subsampling.
		if (inSampleSize <= 0) {
			inSampleSize = 1;
		}

		return inSampleSize;
	}

	/**
	 * 质量压缩
	 * 
	 * <p>
	 * 压缩到800kb以内
	 * </p>
	 */
	public static Bitmap compressImage(Bitmap bitmap) {
		// Each loop pass clears the buffer and re-encodes the same source bitmap; the first pass
		// reuses quality 100 and later passes drop by 5 (95, 90, ...). The loop stops once the
		// byte count divided by 1024, with integer division, is 800 or less.
		if (bitmap != null) {
			// 创建一个字节数组输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// 图片质量
			int quality = 100;
			// 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
			while (baos.toByteArray().length / 1024 > 800) {
				// 重置baos即:清空baos
				baos.reset();
				// 将bitmap压缩到指定quality放入baos中
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				// 每次都减少5%
				quality -= 5;
			}
			// 创建一个字节数组输入流
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// 从压缩后的数据解码出位图
			Bitmap bmp = BitmapFactory.decodeStream(bais, null, null);

			//关闭流
			try {
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				if (bais != null) {
					bais.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The input bitmap is recycled here, so callers must only use the returned bitmap,
			// which is decoded afresh from the compressed bytes.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			return bmp;
		}
		return null;
	}
	
	/**
	 * 压缩并保存图片
	 */
	public static String compressAndSave(String filePath ,String rawPicPath) {
		// Takes the text after the last separator as the output name; with no separator,
		// lastIndexOf gives -1 and the whole path string is used.
		String fileName = rawPicPath.substring(rawPicPath.lastIndexOf(File.separator) + 1);
		String firstPathname = filePath;
		File firstFile = new File(firstPathname);
		if (!firstFile.exists()) {
			firstFile.mkdirs();
		}
		File file = new File(firstFile, fileName);
		
		Bitmap bitmap;
		bitmap = compress(rawPicPath);
		
		// The brand test is a case-sensitive substring match. On a match, the bitmap is rotated 90
		// degrees over its full height and all but its last two pixel columns.
		if (Build.BRAND.contains("samsung")) {
			Log.i("TES", "三星的拍照");
			Matrix matrix = new Matrix();
			matrix.preRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 2,bitmap.getHeight(), matrix, true);
		}
		
		
		return saveImage(bitmap, file);
	}

	private static String saveImage(Bitmap bmp, File file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (bmp != null) {
			// A PNG encoding is tried first and written unchanged if it is 300 KB or less;
			// otherwise each pass re-encodes as JPEG at quality 100, 90, 80 and so on.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			int options = 100;
			while (baos.toByteArray().length / 1024 > 300) { // 循环判断如果压缩后图片是否大于300kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;
			}

			try (FileOutputStream fos = new FileOutputStream(file)) {
				fos.write(baos.toByteArray());
				fos.flush();
				// The finally block still runs after this return, so the bitmap is recycled and
				// the buffer closed on success too; a failed write falls through to return null.
				return file.getAbsolutePath();
			} catch (Exception e) {

			} finally {
				if (!bmp.isRecycled()) {
					bmp.recycle();
				}
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	private static Bitmap compress(String photoPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;// 只读边,不读内容

		// Only the bounds are wanted from this call, so its returned value is ignored.
		BitmapFactory.decodeFile(photoPath, options);

		options.inJustDecodeBounds = false;

		// Uses a 480x800 target, smaller than getThumbnail's 720x1280, with the same longer-side
		// rule; square images are compared by their width.
		int w = 480;
		int h = 800;

		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;

		if (width >= height && width > w) {
			inSampleSize = options.outWidth / w;
		} else if (width < height && height > h) {
			inSampleSize = options.outHeight / h;
		}

		if (inSampleSize <= 0)
			inSampleSize = 1;

		options.inSampleSize = inSampleSize;

		// Returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(photoPath, options);
	}
}
