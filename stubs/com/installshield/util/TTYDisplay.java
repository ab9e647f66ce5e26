// Stand-in for the wizard framework: menus on standard output, answered on standard input.
package com.installshield.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TTYDisplay {
	private static InputStream in;
	private static BufferedReader reader;

	public static void showNewline() {
		System.out.println();
	}

	public static void showText(String text) {
		System.out.println(text);
	}

	/**
	 * Shows the menu and returns the number typed, from -1 up to the number of choices; an
	 * empty line gives the default, and the end of input 0.
	 */
	public static int queryValue(String header, String title, String[] choices, int defaultValue,
		int count, int selected, String prompt, int type) {
		showText(header);
		if (title != null && title.length() > 0) {
			showText(title);
		}
		for (int i = 0; i < choices.length; i++) {
			showText((i + 1) + ". " + choices[i]);
		}
		while (true) {
			System.out.print("Enter a number [" + defaultValue + "]: ");
			System.out.flush();
			String line = readLine();
			if (line == null) {
				return 0;
			}
			if (line.trim().length() == 0) {
				return defaultValue;
			}
			try {
				int value = Integer.parseInt(line.trim());
				if (value >= -1 && value <= choices.length) {
					return value;
				}
			} catch (NumberFormatException e) {
			}
		}
	}

	private static String readLine() {
		if (in != System.in) {
			in = System.in;
			reader = new BufferedReader(new InputStreamReader(in));
		}
		try {
			return reader.readLine();
		} catch (IOException e) {
			return null;
		}
	}
}
