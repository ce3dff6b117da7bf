/*
 * Renders strings into ARGB_8888 bitmaps with one shared Paint and wraps each bitmap in an
 * RTextTexture. The typeface comes from an asset or a given Typeface, and init sets the paint to
 * 64 px and caches the font metrics. Single-line methods size the bitmap from the text's tight
 * bounds and offset the drawing by them. The wrapping methods store lines from index 1 and size
 * the bitmap as line height times line count plus 5. Every method changes the shared paint and
 * bounds, so a colour or anti-alias setting left by one call carries into later calls.
 */
package com.selvavio.candyfarm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.stickycoding.rokon.Debug;
import com.stickycoding.rokon.Rokon;

public class RFont {
	protected Typeface typeface;
	/**
	 * Public, so callers can change size or colour directly, but the cached fontMetrics then stays
	 * stale until setFontSize runs.
	 */
	public Paint paint;
	/**
	 * Scratch rectangle for whole-string measurement; each single-line call overwrites it.
	 */
	protected Rect bounds;
	/**
	 * Line height throughout is (int)(bottom - top) of these metrics.
	 */
	protected Paint.FontMetrics fontMetrics;
	public static final float DEFAULT_FONT_SIZE = 64f;
    /**
     * Capacity of every line array; lines start at index 1, so 63 slots carry text.
     */
    public static final int MAX_LINES = 64;
	
	public RFont(String assetName) {
		// Rokon.currentActivity must already be set, because its assets supply the typeface file.
		typeface = Typeface.createFromAsset(Rokon.currentActivity.getAssets(), assetName);
		this.init();
	}
	
	public RFont(Typeface typeface) {
		this.typeface = typeface;
		this.init();
	}
	
	/**
	 * Initialise the font setup
	 */
	private void init() {
		paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(DEFAULT_FONT_SIZE);
		// Metrics are read after the size is set so that wrapped line heights match 64 px.
		fontMetrics = paint.getFontMetrics();
		bounds = new Rect();
	}
	
	/**
	 * Set a new font size
	 * @param fontSize The new font size in pixels
	 */
	public void setFontSize(float fontSize) {
		paint.setTextSize(fontSize);
		// Metrics are refreshed here so that later wrapped textures use the new line height.
		fontMetrics = paint.getFontMetrics();
	}
	
	/**
	 * Creates a new TextTexture with the specified string
	 * @param string The string to draw
	 * @return The newly created text texture
	 */
	
	public RTextTexture createTexture(String string) {
		// Anti-aliasing stays on for every later call on this font because the paint is shared.
		paint.setAntiAlias(true);
		paint.getTextBounds(string, 0, string.length(), bounds);
		// Tight bounds give the size, e.g. left 2, top -40, right 102, bottom 10 gives a 100x50
		// bitmap; text with no visible glyph gives zero, which createBitmap rejects.
		int width = bounds.right - bounds.left;
		int height = bounds.bottom - bounds.top;
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Debug.print("Created texture, " + width + "x" + height);
		Canvas canvas = new Canvas(bmp);
		// Drawing at (-left, -top) moves the glyph box to the origin; with the example above, x is
		// -2 and the baseline is at 40.
		canvas.drawText(string, 0 - bounds.left, 0 - bounds.top, paint);
		return new RTextTexture(bmp);
	}
	
	public RTextTexture createTexture(String string, int r, int g, int b) {
		paint.getTextBounds(string, 0, string.length(), bounds);
		// This colour stays on the shared paint for later calls that set none.
		paint.setColor(Color.rgb(r, g, b));
		int width = bounds.right - bounds.left;
		int height = bounds.bottom - bounds.top;
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Debug.print("Created texture, " + width + "x" + height);
		Canvas canvas = new Canvas(bmp);
		canvas.drawText(string, 0 - bounds.left, 0 - bounds.top, paint);
		return new RTextTexture(bmp);
	}
	
	/**
	 * Creates a new TextTexture with the specified string that is a maximum of [width] wide
	 * @param string The string to draw
	 * @param width The maximum width
	 * @return The newly created text texture
	 */	
	public RTextTexture createTexture(String string, int width) {
		// Wraps greedily per character: x adds each glyph's right edge, and a line closes before
		// the character that would pass width, e.g. width 100 with glyphs 30 wide puts three
		// characters on each line.
		String[] stringArray = new String[MAX_LINES];
		int y = 1, startPos = 0, x = 1;
		Rect charBounds = new Rect();
		
		/* Build string array for each line */
		for (int i=0; i<string.length(); i++) {
			paint.getTextBounds(string, i, i+1, charBounds);
			if (x + charBounds.right > width) {
				stringArray[y] = string.substring(startPos, i);
				startPos = i;
				y++;
				// The character that overflowed becomes the first one counted on the new line.
				x = charBounds.right;
			} else x += charBounds.right;
			// The last character always stores the rest of the text; an empty string stores
			// nothing and yields a blank bitmap of width x (lineHeight+5).
			if (i == string.length()-1) stringArray[y] = string.substring(startPos, string.length());
		}
		// With top -60 and bottom 15 the line height is 75, so two lines give 2*75+5 = 155 px.
		int h = ((int)(fontMetrics.bottom - fontMetrics.top) * y)+5;
		int w = width;
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (int i=0; i<=y; i++) {
			if (stringArray[i] != null) {
				// Line i is drawn at x 0 with its baseline at lineHeight*i, so the first line's
				// baseline sits one line height down.
				canvas.drawText(stringArray[i], 0, (int)(fontMetrics.bottom - fontMetrics.top) * i, paint);
			}
		}
		Debug.print("Created texture, " + w + "x" + h);
		return new RTextTexture(bmp);
	}
	
	/**
	 * Creates a new TextTexture with the specified string that is a maximum of [width] wide
	 * @param string The string to draw
	 * @param restrictWidth The maximum width
	 * @return The newly created text texture
	 */	
	public RTextTexture createTextureAsLong2(String string, int restrictWidth) {
        // Text narrower than restrictWidth skips wrapping and is drawn as one tight line at the
        // end of this method.
        paint.getTextBounds(string, 0, string.length(), bounds);
        int width = (bounds.right - bounds.left);
        if (width >= restrictWidth) {
        	// width now tracks the widest line drawn, measured as each line closes.
        	width = 0;
        	String[] stringArray = new String[MAX_LINES];
        	String[] substr = string.split(" ");
        	int x = 1, y = 1, startPos = 0;
        	Rect charBounds = new Rect();

        	int i = 0;
            int spanWidth = 0;
        	paint.getTextBounds(" ", 0, 1, charBounds);
            spanWidth = (charBounds.right - charBounds.left);
        	// x starts at one space width and counts a space width for each space consumed after a
        	// word.
        	x = spanWidth;
        	if (substr != null && substr.length > 0) {
        		for (int j=0; j<=substr.length-1; j++) {
        			// Empty tokens left by repeated spaces are skipped; those spaces are consumed
        			// by the scan after the previous word.
        			if (null == substr[j] || substr[j].length() < 1) {
        				continue;
        			}
        			paint.getTextBounds(substr[j], 0, substr[j].length(), charBounds);
        				
        			// i is the offset in string just past the words placed so far, so startPos..i
        			// is the line being closed. A line with no word yet takes the word, however wide.
        			if (i > startPos && (x + (charBounds.right - charBounds.left))+spanWidth > restrictWidth) {
        				// The closed line spans startPos..i, including the spaces that followed
        				// its last word.
        				paint.getTextBounds(string, startPos, i, charBounds);
        				if (width < charBounds.right - charBounds.left) {
        					width = charBounds.right - charBounds.left;
        				}
        				
    					stringArray[y] = string.substring(startPos, i);
        				startPos = i;
        				y++;
        				x = spanWidth;

        				// The same word is retried on the new line; since i equals startPos then,
        				// the else branch places it, so the retry cannot repeat.
        				j = j - 1;
        			} else {
        				// i moves past the word in the original string and then past the spaces
        				// that follow it.
        				i += substr[j].length();
        				while (i < string.length()) {
		        			if (string.charAt(i) == 0x20) {
		        				i++;
								x += spanWidth;
		        			} else {
		        				break;
		        			}
        				}

					    if (i > string.length()) {
					    	i = string.length();
					    }
						// x now holds the line's spaces plus this word's width and is tested
						// against restrictWidth for the next word.
						x += (charBounds.right - charBounds.left);
						// The last word closes the final line with the rest of the text.
						if (j == substr.length - 1) {
							stringArray[y] = string.substring(startPos, string.length());
							paint.getTextBounds(string, startPos, string.length(), charBounds);
							if (charBounds.right - charBounds.left > width) {
								width = charBounds.right - charBounds.left;
							}
						}
        			}
        		}
        	} else {
        		// Reached when split returns no tokens, as for a string of only spaces; it wraps
        		// per character instead.
        		for (i=0; i<string.length(); i++) {
        			paint.getTextBounds(string, i, i+1, charBounds);
        			x += charBounds.right;

        			if ((x + (charBounds.right - charBounds.left)) > restrictWidth) {
        				stringArray[y] = string.substring(startPos, i);
        				startPos = i;
        				y++;
        				x = (charBounds.right - charBounds.left);
        				paint.getTextBounds(string, startPos, i, charBounds);
        				if (charBounds.right - charBounds.left > width) {
        					width = charBounds.right - charBounds.left;
        				}
        			} else {
        				paint.getTextBounds(string, startPos, i + 1, charBounds);
	        			x = (charBounds.right - charBounds.left);
        			}
            		if (i == string.length()-1) {
            			stringArray[y] = string.substring(startPos, string.length());
            			paint.getTextBounds(string, startPos, string.length(), charBounds);
            			if (charBounds.right - charBounds.left > width) {
            				width = charBounds.right - charBounds.left;
            			}
            		}
        		}
        	}
        	int h = ((int)(fontMetrics.bottom - fontMetrics.top) * y)+5;
        	int w = width;
        	// If no line was measured wider than zero, the bitmap falls back to restrictWidth.
        	if (w <= 0) {
        		w = restrictWidth;
        	}
        	Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        	Canvas canvas = new Canvas(bmp);
        	for (i=0; i<=y; i++) {
        		if (stringArray[i] != null) {
        			canvas.drawText(stringArray[i], 0, (int)(fontMetrics.bottom - fontMetrics.top) * i, paint);
        		}
        	}
			Debug.print("Created texture, " + w + "x" + h);
        	return new RTextTexture(bmp);
        }
        // Single-line case, built as in createTexture(String).
        int height = bounds.bottom - bounds.top;
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawText(string, 0 - bounds.left, 0 - bounds.top, paint);
        return new RTextTexture(bmp);
	}
	
	/**
	 * Creates a new TextTexture with the specified string that is a maximum of [width] wide
	 * @param string The string to draw
	 * @param restrictWidth The maximum width
	 * @return The newly created text texture
	 */	
	public RTextTexture createTextureAsLong(String string, int restrictWidth) {
		RTextTexture texture;
		// Null or empty input yields a texture of the fixed placeholder text instead.
		if (null == string || string.length() <= 0) {
			texture = createTexture("oops!!!");
		} else {
			Debug.print("createTextureAsLong start, " + string);
	        paint.getTextBounds(string, 0, string.length(), bounds);
	        int width = (bounds.right - bounds.left);
	        if (width >= restrictWidth) {
	        	String[] stringArray = new String[MAX_LINES];
	        	int y = 1, max = 0, index = 1, startPos = 0;

	        	/* get a line width */
	            int offset = (int)(string.length() * restrictWidth / paint.measureText(string));
	    		LanguageController.getLanguage();
	    		while (startPos < string.length()) {
	    			int end = startPos + offset;
	    			// 当设置的偏移之后超出长度时，设置为最大长度
	    			if (end >= string.length()) {
	    				end = string.length() - 1;
	    			} else {
	    				// 反向搜寻一个空格符
	    				while (end > startPos && string.charAt(end) != ' ') {
	    					end--;
	    				}
	    				// 没有找到空格时，测量宽度
	    				if (end == startPos) {
	    					// With no space found, the break point moves back from the estimate
	    					// until the measured span fits restrictWidth.
	    					end = startPos + offset;
	    					while (end > startPos && paint.measureText(string, startPos, end) > restrictWidth) {
	    						end--;
	    					}
	    				}
	    			}
	    			
	    			if (end < startPos) {
	    				break;
	    			}

	    			// end is inclusive, so a found space ends the line; with startPos 0 and end
	    			// 39, characters 0..39 form the line and the next one starts at 40.
	    			stringArray[y] = string.substring(startPos, end + 1);
	        		startPos = end + 1;
	        		// The longest line by character count is measured first as the starting width.
	        		if (stringArray[y].length() > max) {
	        			max = stringArray[y].length();
	        			index = y;
	        		}
	        		y++;
	    		}
	        	
	        	// 计算宽度和高度
	            width = 0;
	            if (null != stringArray[index]) {
		            width = (int) paint.measureText(stringArray[index]);
	            }
	            for (int i=0; i<=y; i++) {
	            	// Only lines longer than half the maximum count are measured; with a maximum
	            	// of 40, lines of 21 or more characters are measured.
	            	if (null != stringArray[i] && stringArray[i].length() > max / 2) {
	            		int tw = (int) paint.measureText(stringArray[i]);
		            	if (tw > width) {
		            		width = tw;
		            	}
	            	}
	            }
	            float char1Width = paint.measureText(" ");
	            // Two space widths of padding are added to the widest measured line.
	            width += 2 * char1Width;
	        	int h = ((int)(fontMetrics.bottom - fontMetrics.top) * y)+5;
	        	int w = width;
	        	Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	        	// 填入数据
	        	Canvas canvas = new Canvas(bmp);
	        	for (int i=0; i<=y; i++) {
	        		if (stringArray[i] != null) {
	        			canvas.drawText(stringArray[i], 0, (int)(fontMetrics.bottom - fontMetrics.top) * i, paint);
	        		}
	        	}
				Debug.print("Created texture, " + w + "x" + h);
	        	return new RTextTexture(bmp);
	        }
	        // Text narrower than restrictWidth is drawn as one tight line, as in
	        // createTexture(String).
	        int height = bounds.bottom - bounds.top;
	        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(bmp);
	        canvas.drawText(string, 0 - bounds.left, 0 - bounds.top, paint);
	        texture = new RTextTexture(bmp);
		}
        
        return texture;
	}
}
