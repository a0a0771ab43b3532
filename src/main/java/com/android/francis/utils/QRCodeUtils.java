/*
 * Encodes text as a QR code with ZXing and turns the bit matrix into an Android bitmap in which
 * set modules are opaque black and every other pixel is transparent. The public path-based method
 * joins directory, name and the png extension and passes the result to a private method. That
 * method creates the file, encodes the text, writes PNG bytes, and reports success only through
 * the path it returns.
 */
package com.android.francis.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二维码工具
 * */
public final class QRCodeUtils {
	
	/**格式*/
	private static final String FORMAT = "png";
	/**颜色*/
	private static final int BLACK = 0xff000000;
	/**宽度或高度*/
	private static final int WIDTH_HEIGHT = 300;
	
	/**
	 * @Description 创建二维码，生成图片
	 * @param qrcodeContent 二维码内容
	 * @param imgPath 图片路径
	 * @param imgName 图片名称
	 */
	public static String createQRCode(String qrcodeContent, String imgPath, String imgName){
		// For example, directory "dir" and name "code" give "dir/code.png" where the separator is
		// a slash.
		String fullImgPath = imgPath + File.separator + imgName + "." + FORMAT;
		return createQRCode(qrcodeContent, fullImgPath);
	}
	
	/**
	 * @Description 创建二维码，内存中获取
	 * @param qrcodeContent 二维码内容
	 * @return Bitmap 
	 */
	public static Bitmap createQRCode(String qrcodeContent) throws WriterException{
		ErrorCorrectionLevel ecl=ErrorCorrectionLevel.H;    
		/** 设置参数*/
		Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ecl);
		// No quiet zone is requested, so any border comes only from ZXing scaling the modules to
		// the requested size.
		hints.put(EncodeHintType.MARGIN, 0);
		BitMatrix bitMatrix = new QRCodeWriter().encode(qrcodeContent,
				BarcodeFormat.QR_CODE, WIDTH_HEIGHT, WIDTH_HEIGHT, hints);
		// Read back from the matrix rather than assumed to be 300, because the writer returns a
		// larger matrix when the code needs more modules than fit.
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		// Java zero-fills the array, and 0 in ARGB_8888 is fully transparent, so only set modules
		// get a colour.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bitMatrix.get(x, y)) {
					// Row-major index: with width 300, x 5 and y 2 give 605.
					int offset = y * width + x;
					pixels[offset] = BLACK;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	/**
	 * @Description 创建二维码
	 * @param qrcodeContent 二维码内容
	 * @param imgPath 图片路径
	 */
	private static String createQRCode(String qrcodeContent, String imgPath) {
		File imgFile = null;
		BufferedOutputStream bos = null;
		try {
			imgFile = IOUtils.createNewFile(imgPath);
			Bitmap bitmap = createQRCode(qrcodeContent);
			bos = new BufferedOutputStream(new FileOutputStream(imgFile));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (WriterException e) {
			e.printStackTrace();
		}finally{
			IOUtils.freeResource(bos, null);
		}
		// Null is returned on any failure, including when the file was created but encoding or
		// writing threw and left it empty.
		return (imgFile != null && imgFile.exists() && imgFile.length() > 0) ? imgFile.getAbsolutePath() : null;
	}
	
}
