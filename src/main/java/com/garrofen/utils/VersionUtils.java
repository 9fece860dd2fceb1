package com.garrofen.utils;

public class VersionUtils {

	/**
	 * Returns 1, -1 or 0. Characters other than digits, '.', '+' and '-' become ".0.", so "1.2a"
	 * against "1.2" compares 1.2.0 with 1.2 and gives 0. The numbers are the runs of digits, so
	 * "1.0.3-beta" against "1.0.4" compares 1.0.3.0 with 1.0.4 and gives -1.
	 */
	public static int compareVersion(String ver1, String ver2) {
		int result = 0;
		ver1 = ver1.replaceAll("[^-+.\\d]", ".0.");
		ver2 = ver2.replaceAll("[^-+.\\d]", ".0.");

		if (ver1.equals("")) ver1 = "0.0.0";
		if (ver2.equals("")) ver2 = "0.0.0";

		String[] vals1 = ver1.replaceFirst("^\\D+", "").split("\\D+");
		String[] vals2 = ver2.replaceFirst("^\\D+", "").split("\\D+");
		int len1 = vals1.length;
		int len2 = vals2.length;

		int maxlen = (len1 - len2) > 0 ? len1 : len2;

		try {
			for (int i = 0; i < maxlen; i++) {
				int n1 = len1 <= i ? 0 : Integer.parseInt(vals1[i]);
				int n2 = len2 <= i ? 0 : Integer.parseInt(vals2[i]);

				if ((n1 - n2) > 0) return 1;
				if ((n1 - n2) < 0) return -1;
			}

			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
