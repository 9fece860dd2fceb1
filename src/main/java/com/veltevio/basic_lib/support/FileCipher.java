/*
 * Copies a file while XORing every byte with a key, so running it again with the same key restores
 * the input, e.g. 0x41 ^ 2 = 0x43 and 0x43 ^ 2 = 0x41.
 */
package com.veltevio.basic_lib.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 加密或解密文件
 */
public class FileCipher {

	/**
	 * 简单异或，加密和解密使用相同的流程
	 * 
	 * @param filePath
	 * @param tofilePath
	 */
	public static void xorFile(String filePath, String tofilePath) {
		xorFileWithKey(filePath, tofilePath, 2);
	}

	public static void xorFileWithKey(String filePath, String tofilePath, int keyChar) {
		try {
			byte[] in = new byte[2048];
			byte[] out = new byte[2048];
			FileInputStream in_stream = new FileInputStream(new File(filePath));
			FileOutputStream out_stream = new FileOutputStream(new File(tofilePath));
			int in_length = 0;
			while ((in_length = in_stream.read(in)) != -1) {
				for (int i = 0; i < in_length; i++) {
					// Only the low 8 bits of keyChar affect the byte after the cast, so a key of
					// 258 acts like 2.
					out[i] = (byte) (in[i] ^ keyChar); // 异或
				}
				out_stream.write(out, 0, in_length);
				out_stream.flush();
			}
			out_stream.close();
			in_stream.close();
		} catch (Exception e) {
			// Any I/O failure is only printed; the caller gets no signal and the output file may
			// be partial.
			e.printStackTrace();
		}
	}

}
