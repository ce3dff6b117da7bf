/*
 * Builds, in one pass of load(), every image and font the game draws, and stores each in a public
 * static field that other code reads directly. Standalone images come first, each named by a bare
 * file name. Next come three glyph fonts, whose region tables depend on whether
 * GameActivity.mDisplayMode equals DISPLAY_HDPI. Then come seven FTexturesAtlas sheets, each taken
 * from a textures-hdpi or textures-mdpi folder, and last three more standalone images. Each sheet
 * is created, gets its FTexture entries (each naming that sheet), and then has complete() called.
 * Fields hold null until load() assigns them, so it has to run before anything reads them.
 */
package com.selvavio.candyfarm.object;

import com.selvavio.candyfarm.activity.GameActivity;
import com.stickycoding.rokon.FTexture;
import com.stickycoding.rokon.FTexturesAtlas;
import com.stickycoding.rokon.RepeatTexture;
import com.stickycoding.rokon.TFontTexture;
import com.stickycoding.rokon.Texture;

/**
 * Every member is static and shared across the process, and none has an initializer, so each reads
 * null until load() sets it. Many fields get images of different pixel sizes depending on the
 * display mode seen when load() ran, so sprite layout that hard-codes one size fits only one mode.
 * Calling load() again builds new objects for the fields it sets, replacing the earlier ones.
 */
public class Textures {
	/**
	 * 主界面
	 */
	public static Texture mcbg;
	/**
	 * These three are created last in load(), after every atlas, each from a bare file name with
	 * no density folder. The same file is therefore used whatever mDisplayMode holds.
	 */
	public static Texture main_startTexture;
	public static Texture main_optionsTexture;
	public static Texture main_gameCenterTexture;
	
	
	/**
	 * Assigned from zhezhao.png in load(), a name unlike the field's, so a search by one will not
	 * find the other. Like the other standalone Texture fields, it uses one file in every display
	 * mode.
	 */
	public static Texture shade_texture;
	/**
	 * Distinct from aboutTexture, though both name about.png. This one is a standalone Texture.
	 * aboutTexture is an entry of optionAtlas, sized 443 by 203 on the hdpi sheet and 299 by 140
	 * on the mdpi one.
	 */
	public static Texture about;
	
	/**
	 * Set only in load(), from the glyph table chosen by mDisplayMode == DISPLAY_HDPI.
	 */
	public static TFontTexture mTFont;
	
	/**
	 * Thirteen glyphs: the ten digits, then s, u and x, each with one five-float row in its table.
	 * The fourth number of every row is 14 when the mode is DISPLAY_HDPI and 10 otherwise.
	 */
	public static TFontTexture mTSmallFont;
	
	/**
	 * Digits only, ten rows in two lines of five. Rows are 24 high when the mode is DISPLAY_HDPI
	 * and 16 otherwise, and both branches load tnumber-yellow.png.
	 */
	public static TFontTexture mTYellowNumber;
	
	/**
	 * Loaded from bg.png with no density folder, so one file serves every mode.
	 */
	public static Texture bg;
	
	/**
	 * The five loading_* fields are standalone images, built before any font or atlas. Only
	 * loading_progressbar uses a subclass.
	 */
	public static Texture loading_background;
	public static Texture loading_curtain;
	public static Texture loading_board;
	public static Texture loading_candy;
	/**
	 * Declared as Texture but assigned a RepeatTexture in load(). Code that needs a member only
	 * RepeatTexture declares has to cast this field first.
	 */
	public static Texture loading_progressbar;
	
	/**
	 * Read from fengexian.png, a name unlike the field's. It is a standalone image, so its size
	 * does not change with the mode.
	 */
	public static Texture fenxianTexture;
	public static Texture option_bg;
	/**
	 * Read from game_background.png, one file for every mode. It is distinct from the entries of
	 * the game atlases.
	 */
	public static Texture texture_game_background;
	
	/**
	 * Two entries. On the hdpi sheet the tree is 385 by 565 and the word image is 441 by 172. On
	 * the mdpi sheet they are 237 by 353 and 274 by 113.
	 */
	public static FTexturesAtlas mainAtlas;
	public static FTexture main_treeTexture;
	public static FTexture main_wordTexture;
	
	/**
	 * Six entries. tutorial_handTexture is built with two extra numbers, 4 and 1, and its width
	 * 304 divides into four parts of 76. The hand keeps 304 by 94 in both modes, and
	 * tutorial_text_background2Texture keeps 187 by 124 in both.
	 */
	public static FTexturesAtlas tutorialAtlas;
	public static FTexture tutorial_arrowTexture;
	public static FTexture tutorial_handTexture;
	public static FTexture tutorial_next_deactivedTexture;
	public static FTexture tutorial_text_background2Texture;
	public static FTexture tutorial_text_backgroundTexture;
	public static FTexture tutorial_next_activedTexture;
	
	
	/**
	 * Fourteen entries, six of which pass two extra numbers after their position. In each of the
	 * six, the width divides exactly by the first extra number. On hdpi: splitter 272/4 = 68, blow
	 * and hong 420/6 = 70, both recevie_anim images 720/8 = 90, painter_anim 990/10 = 99. On mdpi:
	 * 184/4 = 46, 282/6 = 47, 330/6 = 55, 464/8 = 58, 620/10 = 62.
	 */
	public static FTexturesAtlas game3Atlas;
	/**
	 * 720 by 96 on hdpi and 464 by 62 on mdpi, both times passed 8 and 1 as extra numbers.
	 * recevie_anim2Texture has exactly the same sizes.
	 */
	public static FTexture recevie_animTexture;
	public static FTexture splitterTexture;
	public static FTexture recevie_anim2Texture;
	public static FTexture solve_nextTexture;
	public static FTexture blowTexture;
	public static FTexture solve_twitterTexture;
	public static FTexture game_literal_speedTexture;
	public static FTexture solve_facebookTexture;
	public static FTexture solve_starTexture;
	public static FTexture solve_retryTexture;
	public static FTexture hongTexture;
	public static FTexture painter_animTexture;
	public static FTexture solve_backgroundTexture;
	/**
	 * 329 by 8 on hdpi but 221 by 15 on mdpi, so the mdpi bar is shorter yet taller.
	 */
	public static FTexture game_speed_barTexture;
	
	/**
	 * Fourteen entries. On the hdpi sheet every flag image is 98 by 77. On the mdpi sheet the
	 * flags are 66 wide and 52 or 53 high, so a size fixed in layout code matches only one sheet.
	 */
	public static FTexturesAtlas optionAtlas;
	public static FTexture ChinaTexture;
	public static FTexture JapanTexture;
	public static FTexture ItalyTexture;
	public static FTexture FranceTexture;
	public static FTexture PortugalTexture;
	public static FTexture aboutTexture;
	public static FTexture RussiaTexture;
	public static FTexture SpainTexture;
	public static FTexture GermanyTexture;
	public static FTexture returnTexture;
	public static FTexture EnglandTexture;
	public static FTexture option_chocolateTexture;
	public static FTexture option_x_chocolateTexture;
	public static FTexture USATexture;
	
	/**
	 * Thirteen entries. The four bar entries are all 84 by 57 on hdpi. On mdpi, three of them are
	 * 57 by 42 and states_w_bar is 58 by 41. states_bgTexture is the largest, at 468 by 647
	 * against 315 by 421.
	 */
	public static FTexturesAtlas indexAtlas;
	public static FTexture cities_h_chocolateTexture;
	public static FTexture states_barTexture;
	public static FTexture states_h_chocolateTexture;
	public static FTexture states_starTexture;
	public static FTexture cities_wordTexture;
	public static FTexture cities_show_howTexture;
	public static FTexture states_w_barTexture;
	public static FTexture cities_barTexture;
	public static FTexture states_bgTexture;
	public static FTexture cities_chocolateTexture;
	public static FTexture cities_w_barTexture;
	public static FTexture states_chocolateTexture;
	public static FTexture states_wordTexture;
	
	/**
	 * Nineteen entries, index 0 through 18 in both branches. The curtain is the widest, at 480 by
	 * 191 on hdpi and 320 by 101 on mdpi.
	 */
	public static FTexturesAtlas game2Atlas;
	public static FTexture game_erase_shadeTexture;
	public static FTexture erase_shadeTexture;
	public static FTexture game_literal_stopTexture;
	public static FTexture game_button_speed_indicatorTexture;
	public static FTexture game_button_eraseTexture;
	public static FTexture game_literal_startTexture;
	public static FTexture game_button_undoTexture;
	public static FTexture game_decorate_yellow_starTexture;
	public static FTexture game_button_backTexture;
	public static FTexture game_button_score_boardTexture;
	/**
	 * 67 by 39 on hdpi but 26 by 11 on mdpi. On mdpi that is the same size as
	 * game_button_speed_indicatorTexture, which is 50 by 23 on hdpi.
	 */
	public static FTexture speed_indicatorTexture;
	public static FTexture game_decorate_green_starTexture;
	public static FTexture reset_gameTexture;
	public static FTexture reset_highlightTexture;
	public static FTexture game_literal_eraseTexture;
	/**
	 * 17 by 20 on hdpi and 11 by 13 on mdpi. The hdpi comment beside its construction gives the
	 * size, while the mdpi one is blank.
	 */
	public static FTexture game_orientaion_indicatorTexture;
	public static FTexture game_literal_cancelTexture;
	public static FTexture game_decorate_curtainTexture;
	public static FTexture game_button_startTexture;
	
	
	
	
	
	/**
	 * Fifty-one entries, index 0 through 50 in both branches. Coloured start and stop pieces are
	 * 60 square on hdpi and 40 on mdpi. The r, p, numbered stop, rock and start_background pieces
	 * are 68 and 46. Candies are 32 and 22.
	 */
	public static FTexturesAtlas game1Atlas;
	public static FTexture candy_orangeTexture;
	public static FTexture stop_1_downTexture;
	public static FTexture stop_brownTexture;
	public static FTexture candy_yellowTexture;
	public static FTexture r2Texture;
	public static FTexture stop_4Texture;
	public static FTexture stop_2_up_downTexture;
	public static FTexture candy_brownTexture;
	public static FTexture r7Texture;
	public static FTexture r4Texture;
	public static FTexture r6Texture;
	public static FTexture r8Texture;
	public static FTexture stop_1_upTexture;
	public static FTexture p9Texture;
	public static FTexture stop_1_rightTexture;
	/**
	 * The one game1 entry whose size does not change with the mode: 25 by 25 on both sheets.
	 */
	public static FTexture indicatorTexture;
	public static FTexture stop_2_up_leftTexture;
	public static FTexture candy_blueTexture;
	public static FTexture stop_3_upTexture;
	public static FTexture candy_greenTexture;
	public static FTexture candy_redTexture;
	public static FTexture stop_2_left_downTexture;
	public static FTexture start_blueTexture;
	public static FTexture start_purpleTexture;
	public static FTexture stop_greenTexture;
	public static FTexture stop_3_downTexture;
	public static FTexture stop_orangeTexture;
	public static FTexture p1Texture;
	public static FTexture stop_2_up_rightTexture;
	public static FTexture stop_2_left_rightTexture;
	public static FTexture stop_3_rightTexture;
	public static FTexture stop_blueTexture;
	public static FTexture start_redTexture;
	public static FTexture stop_purpleTexture;
	/**
	 * 68 by 68 on hdpi and 46 by 46 on mdpi, the same size as the r and p pieces on each sheet.
	 */
	public static FTexture rockTexture;
	public static FTexture start_brownTexture;
	public static FTexture start_backgroundTexture;
	public static FTexture stop_1_leftTexture;
	public static FTexture start_orangeTexture;
	public static FTexture stop_2_down_rightTexture;
	public static FTexture stop_yellowTexture;
	public static FTexture r1Texture;
	public static FTexture r3Texture;
	public static FTexture r5Texture;
	public static FTexture r9Texture;
	public static FTexture start_yellowTexture;
	public static FTexture start_greenTexture;
	public static FTexture r10Texture;
	public static FTexture stop_redTexture;
	public static FTexture stop_3_leftTexture;
	public static FTexture candy_purpleTexture;
	
	/**
	 * The mode is read afresh in each of the ten if statements: three for the fonts and seven for
	 * the atlases. So a value set before the call decides every branch. Work runs in a fixed
	 * order: standalone images, fonts, then the game1, game2, game3, index, main, option and
	 * tutorial sheets, then three more images. If any constructor throws, the exception leaves the
	 * method, and every field assigned after that point keeps its earlier value.
	 */
	public static void load(){
		/** loading画面的texture	**/
		mcbg = new Texture("mcbg-63.png");
		// None of the standalone images built here is read again later in the method, so their
		// order among themselves feeds nothing that follows.
		shade_texture = new Texture("zhezhao.png");
		about = new Texture("about.png");
		bg = new Texture("bg.png");
		loading_background = new Texture("loading_background.png");
		loading_curtain = new Texture("loading_curtain.png");
		loading_board = new Texture("loading_board.png");
		loading_candy = new Texture("loading_candy.png");
		// The only RepeatTexture built in the method. Storing it in a Texture-typed field compiles
		// because RepeatTexture is a subtype of Texture.
		loading_progressbar = new RepeatTexture("loading_progressbar.png");
		
		// fenxianTexture reads fengexian.png, and the two option and game images after it are
		// likewise plain Textures from bare names.
		fenxianTexture = new Texture("fengexian.png");
		option_bg = new Texture("option_bg.png");
		texture_game_background = new Texture("game_background.png");
		
		
		/** 使用于str绘图的tfont**/
		if(GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI){
			// The string has 57 characters: a space, the digits 0 to 3, then 26 capitals and 26
			// small letters. The table below holds 57 rows of five floats, 285 values, so a glyph
			// added to one needs a row at the matching place in the other.
			String mFontTextures = " 0123ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
			// In each row the third number is a width, the fourth a height of 24, and the fifth
			// the width over 18, the widest width here, so the 18-wide row at 38, 96 gets 1. The
			// first two numbers tile the sheet: along a line each first number is the previous one
			// plus the previous width (0, 4, 8, 12, 16, 20 for widths 4, 4, 4, 4, 4, 14), and each
			// new line starts at 0, 24 lower. Counting rows, the sixth pairs with A although it
			// sits under the first mark.
			float[] customTextureRegionDetails = new float[] {
				    //18
				    0, 0, 4, 24, 4/18f,
				    4, 0, 4, 24, 4/18f,
				    8, 0, 4, 24, 4/18f,
				    12, 0, 4, 24, 4/18f,
				    16, 0, 4, 24, 4/18f,
				    20, 0, 14, 24, 14/18f,
				    
				    //Uppercase
				    0, 24, 12, 24, 12/18f,
				    12, 24, 12, 24, 12/18f,
				    24, 24, 14, 24, 14/18f,
				    38, 24, 12, 24, 12/18f,
				    50, 24, 10, 24, 10/18f,
				    60, 24, 12, 24, 12/18f,
				    0, 48, 12, 24, 12/18f,
				    12, 48, 4, 24, 4/18f,
				    16, 48, 8, 24, 8/18f,
				    24, 48, 14, 24, 14/18f,
				    38, 48, 10, 24, 10/18f,
				    48, 48, 16, 24, 16/18f,
				    0, 72, 12, 24, 12/18f,
				    12, 72, 14, 24, 14/18f,
				    26, 72, 12, 24, 12/18f,
				    38, 72, 14, 24, 14/18f,
					52, 72, 12, 24, 12/18f,
				    64, 72, 12, 24, 12/18f,
				    0, 96, 12, 24, 12/18f,
				    12, 96, 12, 24, 12/18f,
				    24, 96, 14, 24, 14/18f,
				    38, 96, 18, 24, 18/18f,
				    56, 96, 14, 24, 14/18f,
				    70, 96, 14, 24, 14/18f,
				    
				    //Lowercase
				    0, 120, 12, 24, 12/18f,
				    12, 120, 12, 24, 12/18f,
				    24, 120, 12, 24, 12/18f,
				    36, 120, 12, 24, 12/18f,
				    48, 120, 12, 24, 12/18f,
				    60, 120, 12, 24, 12/18f,
				    0, 144, 8, 24, 8/18f,
				    8, 144, 12, 24, 12/18f,
				    20, 144, 10, 24, 10/18f,
				    30, 144, 4, 24, 4/18f,
				    34, 144, 6, 24, 6/18f,
				    40, 144, 10, 24, 10/18f,
				    0, 168, 4, 24, 4/18f,
				    4, 168, 16, 24, 16/18f,
				    20, 168, 10, 24, 10/18f,
				    30, 168, 12, 24, 12/18f,
				    42, 168, 12, 24, 12/18f,
				    54, 168, 12, 24, 12/18f,
				    0, 192, 8, 24, 8/18f,
				    8, 192, 10, 24, 10/18f,
				    18, 192, 8, 24, 8/18f,
				    26, 192, 10, 24, 10/18f,
				    36, 192, 12, 24, 12/18f,
				    48, 192, 16, 24, 16/18f,
				    0, 216, 12, 24, 12/18f,
				    12, 216, 12, 24, 12/18f,
				    24, 216, 10, 24, 10/18f		
				};
			// Every branch assigns mTFont, so it is set once load() passes this point. The string
			// and table are locals used only for this construction.
			mTFont = new TFontTexture("tfont.png", mFontTextures, customTextureRegionDetails);	
		}
		else{
			// The character string is identical to the HDPI branch's, so text for mTFont uses the
			// same 57 characters in either mode. Only the region numbers differ.
			String mFontTextures = " 0123ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
			// Same five-number layout as the HDPI table, scaled down to height 14 with divisor
			// 11. Eleven is the width of the widest glyph, so 47, 42, 11, 14 gets 11/11 = 1. Both
			// branches name tfont.png; only the region table differs.
			float[] customTextureRegionDetails = new float[] {
				    //11
				    0, 0, 4, 14, 4/11f,
				    4, 0, 3, 14, 3/11f,
				    7, 0, 3, 14, 3/11f,
				    10, 0, 3, 14, 3/11f,
				    13, 0, 3, 14, 3/11f,
				    16, 0, 9, 14, 9/11f,
				    
				    //Uppercase
				    25, 0, 8, 14, 8/11f,
				    0, 14, 8, 14, 8/11f,
				    8, 14, 8, 14, 8/11f,
				    16, 14, 7, 14, 7/11f,
				    23, 14, 7, 14, 7/11f,
				    30, 14, 8, 14, 8/11f,
				    38, 14, 8, 14, 8/11f,
				    46, 14, 3, 14, 3/11f,
				    0, 28, 5, 14, 5/11f,
				    5, 28, 8, 14, 8/11f,
				    13, 28, 7, 14, 7/11f,
				    20, 28, 10, 14, 10/11f,
				    30, 28, 8, 14, 8/11f,
				    38, 28, 8, 14, 8/11f,
				    46, 28, 8, 14, 8/11f,
				    0, 42, 8, 14, 8/11f,
				    8, 42, 8, 14, 8/11f,
				    16, 42, 8, 14, 8/11f,
				    24, 42, 7, 14, 7/11f,
				    31, 42, 8, 14, 8/11f,
				    39, 42, 8, 14, 8/11f,
				    47, 42, 11, 14, 11/11f,
				    
				    //Lowercase
				    0, 56, 8, 14, 8/11f,
				    8, 56, 8, 14, 8/11f,
				    16, 56, 7, 14, 7/11f,
				    23, 56, 7, 14, 7/11f,
				    30, 56, 7, 14, 7/11f,
				    37, 56, 7, 14, 7/11f,
				    44, 56, 7, 14, 7/11f,
				    0, 70, 7, 14, 7/11f,
				    7, 70, 5, 14, 5/11f,
				    12, 70, 7, 14, 7/11f,
				    19, 70, 7, 14, 7/11f,
				    26, 70, 3, 14, 3/11f,
				    29, 70, 4, 14, 4/11f,
				    33, 70, 7, 14, 7/11f,
				    0, 84, 3, 14, 3/11f,
				    3, 84, 10, 14, 10/11f,
				    13, 84, 7, 14, 7/11f,
				    20, 84, 7, 14, 7/11f,
				    27, 84, 7, 14, 7/11f,
				    34, 84, 7, 14, 7/11f,
				    41, 84, 5, 14, 5/11f,
				    0, 98, 6, 14, 6/11f,
				    6, 98, 5, 14, 5/11f,
				    11, 98, 6, 14, 6/11f,
				    17, 98, 7, 14, 7/11f,
				    24, 98, 10, 14, 10/11f,
				    34, 98, 7, 14, 7/11f,
				    41, 98, 7, 14, 7/11f,
				    0, 112, 6, 14, 6/11f
						   
				};
			// Like the HDPI table, this one tiles by width: on the line at 14 the starts run 0, 8,
			// 16, 23, 30, 38, 46, each the previous start plus the previous width.
			mTFont = new TFontTexture("tfont.png", mFontTextures, customTextureRegionDetails);	
		}
		
		
		//黄色数字
		if(GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI){
			// Ten digits against ten rows: five on the first line at 0 and five on the next at 24,
			// the row height.
			String mFontTextures = "0123456789";
			// The divisor is 28, the widest width here, so the row at 84, 0 gets 28/28 = 1 and the
			// 18-wide second row gets about 0.643. Along the first line the starts add up from the
			// widths: 0 + 22 = 22, 22 + 18 = 40, 40 + 22 = 62, 62 + 22 = 84. Digit widths range
			// from 18 to 28, so the same count of digits can differ in width.
			float[] customTextureRegionDetails = new float[] {
				    0, 0, 22, 24, 22/28f,
				    22,0, 18, 24, 18/28f,
				    40, 0, 22, 24, 22/28f,
				    62, 0, 22, 24, 22/28f,
				    84, 0, 28, 24, 28/28f,		
				  
				    0, 24, 22, 24, 22/28f,
				    22, 24, 25, 24, 25/28f,
				    47, 24, 22, 24, 22/28f,
				    69, 24, 20, 24, 20/28f,
				    89, 24, 24, 24, 24/28f		
				};
			// Loads tnumber-yellow.png. The other branch names the same file and differs only in
			// its table.
			mTYellowNumber = new TFontTexture("tnumber-yellow.png", mFontTextures, customTextureRegionDetails);
		}
		else{
			// Same ten-character string, with a table for the non-HDPI case.
			String mFontTextures = "0123456789";
			// Rows are 16 high and the divisor is 18, the widest width, at 56, 0. On the second
			// line the starts run 0, 14, 28, 42, then 54, because the ninth digit is 12 wide and
			// 42 + 12 = 54.
			float[] customTextureRegionDetails = new float[] {
				    0, 0, 14, 16, 14/18f,
				    14,0, 12, 16, 12/18f,
				    26, 0, 16, 16, 16/18f,
				    42, 0, 14, 16, 14/18f,
				    56, 0, 18, 16, 18/18f,		
				  
				    0, 16, 14, 16, 14/18f,
				    14, 16, 14, 16, 14/18f,
				    28, 16, 14, 16, 14/18f,
				    42, 16, 12, 16, 12/18f,
				    54, 16, 14, 16, 14/18f		
				};
			// Assigned in both branches, so mTYellowNumber is set after this point.
			mTYellowNumber = new TFontTexture("tnumber-yellow.png", mFontTextures, customTextureRegionDetails);
		}
		
		
		//small number
		if(GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI){
			// Thirteen characters, the digits then s, u, x, against thirteen rows. Nine rows sit
			// on the first line, then four on the line at 14, the last of them starting at 28 + 70
			// = 98, just past the 70-wide row.
			String mFontTextures = "0123456789sux";
			// The divisor is 70, equal to the width of the twelfth row, so that row gets 1 and the
			// 8-wide second row gets 8/70, about 0.114. The comma after the last row is allowed in
			// a Java array initializer and adds no element.
			float[] customTextureRegionDetails = new float[] {
				    0, 0, 12, 14, 12/70f,
				    12,0, 8, 14, 8/70f,
				    20, 0, 12, 14, 12/70f,
				    32, 0, 12, 14, 12/70f,
				    44, 0, 12, 14, 12/70f,
				    56, 0, 12, 14, 12/70f,
				    68, 0, 12, 14, 12/70f,
				    80, 0, 12, 14, 12/70f,
				    92, 0, 12, 14, 12/70f,
				    
				    0, 14, 12, 14, 12/70f,
				    12, 14, 16, 14, 16/70f,
				    28, 14, 70, 14, 70/70f,
				    
				    98, 14, 10, 14, 10/70f,
			};
			// Loads small-font.png. The other branch uses the same file with its own table.
			mTSmallFont = new TFontTexture("small-font.png", mFontTextures, customTextureRegionDetails);
		}
		else{
			// Same thirteen characters, paired with a table whose rows are 10 high.
			String mFontTextures = "0123456789sux";
			// The divisor is 53, matching the widest row at 20, 10. The next row starts at 20 + 53
			// = 73, the same place the HDPI table's 98 comes from.
			float[] customTextureRegionDetails = new float[] {
				    0, 0, 8, 10, 8/53f,
				    8,0, 6, 10, 6/53f,
				    14, 0, 8, 10, 8/53f,
				    22, 0, 8, 10, 8/53f,
				    30, 0, 8, 10, 8/53f,
				    38, 0, 8, 10, 8/53f,
				    46, 0, 8, 10, 8/53f,
				    54, 0, 8, 10, 8/53f,
				    62, 0, 8, 10, 8/53f,
				    
				    0, 10, 8, 10, 8/53f,
				    8, 10, 12, 10, 12/53f,
				    20, 10, 53, 10, 53/53f,
				    
				    73, 10, 8, 10, 8/53f,
			};
			// Assigned in both branches, so mTSmallFont is set once load() passes here.
			mTSmallFont = new TFontTexture("small-font.png", mFontTextures, customTextureRegionDetails);
		}
		
		
		// The atlases below test mDisplayMode != DISPLAY_MDPI, while the fonts above test ==
		// DISPLAY_HDPI. MDPI gets the mdpi sheets with the smaller font tables, and HDPI gets the
		// hdpi sheets with the larger ones. Any other value gets the hdpi sheets with the smaller
		// font tables. Every atlas block repeats this same test, so a new mode has to be handled
		// in each of them.
		if(GameActivity.mDisplayMode != GameActivity.DISPLAY_MDPI){
			

			/**
			 * game1.png
			 */
			game1Atlas = new FTexturesAtlas("textures-hdpi/game1.png");
			//stop_orange.png 橙色的stop 60*60
			stop_orangeTexture = new FTexture("stop_orange.png", 60, 60, game1Atlas, 0, 1, 1);
	
			//r2.png 68*68
			r2Texture = new FTexture("r2.png", 68, 68, game1Atlas, 1, 64, 1);
				
			//stop_yellow.png 60*60
			stop_yellowTexture = new FTexture("stop_yellow.png", 60, 60, game1Atlas, 2, 135, 1);
			
			//stop_purple.png 60*60
			stop_purpleTexture = new FTexture("stop_purple.png", 60, 60, game1Atlas, 3, 198, 1);
			
			//r3.png 68*68
			r3Texture = new FTexture("r3.png", 68, 68, game1Atlas, 4, 261, 1);
			
			//stop_3_left.png 68*68
			stop_3_leftTexture = new FTexture("stop_3_left.png", 68, 68, game1Atlas, 5, 332, 1);
			
			//stop_green.png 60*60
			stop_greenTexture = new FTexture("stop_green.png", 60, 60, game1Atlas, 6, 403, 1);
			
			//start_blue.png 60*60
			start_blueTexture = new FTexture("start_blue.png", 60, 60, game1Atlas, 7, 1, 65);
			
			//stop_red.png 60*60
			stop_redTexture = new FTexture("stop_red.png", 60, 60, game1Atlas, 8, 135, 65);
			
			//stop_blue.png 60*60
			stop_blueTexture = new FTexture("stop_blue.png", 60, 60, game1Atlas, 9, 198, 65);
			
			//start_green.png 60*60
			start_greenTexture = new FTexture("start_green.png", 60, 60, game1Atlas, 10, 403, 65);
			
			//stop_2_up_right.png 68*68
			stop_2_up_rightTexture = new FTexture("stop_2_up_right.png", 68, 68, game1Atlas, 11, 64, 81);
			
			//start_purple.png 60*60
			start_purpleTexture = new FTexture("start_purple.png", 60, 60, game1Atlas, 12, 261, 81);
			
			//candy_orange.png 32*32
			candy_orangeTexture = new FTexture("candy_orange.png", 32, 32, game1Atlas, 13, 466, 1);
			
			//r8.png 68*68
			r8Texture = new FTexture("r8.png", 68, 68, game1Atlas, 14, 324, 81);
			
			//rock.png 68*68
			rockTexture = new FTexture("rock.png", 68, 68, game1Atlas, 15, 135, 129);
			
			//start_yellow.png 60*60
			start_yellowTexture = new FTexture("start_yellow.png", 60, 60, game1Atlas, 16, 1, 129);
			
			//start_background.png 68*68
			start_backgroundTexture = new FTexture("start_background.png", 68, 68, game1Atlas, 17, 395, 129);
			
			//r10.png 68*68
			r10Texture = new FTexture("r10.png", 68, 68, game1Atlas, 18, 206, 145);
			
			//stop_3_down.png 68*68
			stop_3_downTexture = new FTexture("stop_3_down.png", 68, 68, game1Atlas, 19, 64, 161);
			
			//stop_1_down.png 68*68
			stop_1_downTexture = new FTexture("stop_1_down.png", 68, 68, game1Atlas, 20, 277, 161);
			
			//stop_1_left.png 68*68
			stop_1_leftTexture = new FTexture("stop_1_left.png", 68, 68, game1Atlas, 21, 135, 209);
			
			//indicator.png 25*25
			indicatorTexture = new FTexture("indicator.png", 25,25, game1Atlas, 22, 466, 49);
			
			//r6.png 68*68
			r6Texture = new FTexture("r6.png", 68, 68, game1Atlas, 23, 348, 209);
			
			//stop_3_up.png 68*68
			stop_3_upTexture = new FTexture("stop_3_up.png", 68, 68, game1Atlas, 24, 419, 209);
			
			//stop_3_right.png 68*68
			stop_3_rightTexture = new FTexture("stop_3_right.png", 68, 68, game1Atlas, 25, 206, 225);
			
			//stop_brown.png 60*60
			stop_brownTexture = new FTexture("stop_brown.png", 60, 60, game1Atlas, 26, 1, 193);
			
			//start_red.png 60*60
			start_redTexture = new FTexture("start_red.png", 60, 60, game1Atlas, 27, 64, 241);
			
			//r9.png 68*68
			r9Texture = new FTexture("r9.png", 68, 68, game1Atlas, 28, 277, 241);
			
			//r4.png 68*68
			r4Texture = new FTexture("r4.png", 68, 68, game1Atlas, 29, 127, 289);
			
			//candy_yellow.png 32*32
			candy_yellowTexture = new FTexture("candy_yellow.png", 32, 32, game1Atlas, 30, 466, 81);
			
			//p9.png 68*68
			p9Texture = new FTexture("p9.png", 68, 68, game1Atlas, 31, 348, 289);
			
			//p1.png 68*68
			p1Texture = new FTexture("p1.png", 68, 68, game1Atlas, 32, 419, 289);
			
			//start_brown.png 60*60
			start_brownTexture = new FTexture("start_brown.png", 60, 60, game1Atlas, 33, 1, 257);
			
			//stop_2_down_right.png 68*68
			stop_2_down_rightTexture = new FTexture("stop_2_down_right.png", 68, 68, game1Atlas, 34, 198, 305);
			
			//r1.png 68*68
			r1Texture = new FTexture("r1.png", 68, 68, game1Atlas, 35, 1, 321);
			
			//stop_2_left_down.png 68*68
			stop_2_left_downTexture = new FTexture("stop_2_left_down.png", 68, 68, game1Atlas, 36, 269, 321);
			
			//start_orange.png 60*60
			start_orangeTexture = new FTexture("start_orange.png", 60, 60, game1Atlas, 37, 72, 369);
			
			//stop_1_right.png 68*68
			stop_1_rightTexture = new FTexture("stop_1_right.png", 68, 68, game1Atlas, 38, 340, 369);
			
			//stop_4.png 68*68
			stop_4Texture = new FTexture("stop_4.png", 68, 68, game1Atlas, 39, 411, 369);
			
			//stop_1_up.png 68*68
			stop_1_upTexture = new FTexture("stop_1_up.png", 68, 68, game1Atlas, 40, 135, 385);
			
			//candy_blue.png 32*32
			candy_blueTexture = new FTexture("candy_blue.png", 32, 32, game1Atlas, 41, 466, 129);
			
			//candy_purple.png 32*32
			candy_purpleTexture = new FTexture("candy_purple.png", 32, 32, game1Atlas, 42, 348, 161);
			
			//candy_red.png 32*32
			candy_redTexture = new FTexture("candy_red.png", 32, 32, game1Atlas, 43, 72, 305);
			
			//r5.png 68*68
			r5Texture = new FTexture("r5.png", 68, 68, game1Atlas, 44, 1, 401);
			
			//stop_2_left_right.png 68*68
			stop_2_left_rightTexture = new FTexture("stop_2_left_right.png", 68, 68, game1Atlas, 45, 206, 401);
			
			//candy_brown.png 32*32
			candy_brownTexture = new FTexture("candy_brown.png", 32, 32, game1Atlas, 46, 277, 401);
			
			//stop_2_up_left.png 68*68
			stop_2_up_leftTexture = new FTexture("stop_2_up_left.png", 68, 68, game1Atlas, 47, 277, 449);
			
			//stop_2_up_down.png 68*68
			stop_2_up_downTexture = new FTexture("stop_2_up_down.png", 68, 68, game1Atlas, 48, 348, 449);
			
			//candy_green.png 32*32
			candy_greenTexture = new FTexture("candy_green.png", 32, 32, game1Atlas, 49, 72, 433);
			
			//r7.png 68*68
			r7Texture = new FTexture("r7.png", 68, 68, game1Atlas, 50, 419, 449);
			
			// The hdpi sheet above gets 51 entries, index 0 through 50, one for each game1 field.
			// The two numbers after the index step like a left and top position, with a 3-pixel
			// gap between neighbours: stop_orange starts at 1 and is 60 wide, so r2 starts at 1 +
			// 60 + 3 = 64, and 64 + 68 + 3 puts stop_yellow at 135. complete() follows the last
			// entry that names game1Atlas.
			game1Atlas.complete();
		
		}
		else{
			


			/**
			 * game1.png
			 */
			game1Atlas = new FTexturesAtlas("textures-mdpi/game1.png");
			//candy_orange.png 22*22
			candy_orangeTexture = new FTexture("candy_orange.png", 22, 22, game1Atlas, 0, 1, 1);

			//stop_1_down.png 46*46
			stop_1_downTexture = new FTexture("stop_1_down.png", 46, 46, game1Atlas, 1, 26, 1);
				
			//stop_brown.png 40*40
			stop_brownTexture = new FTexture("stop_brown.png", 40, 40, game1Atlas, 2, 75, 1);
			
			//candy_yellow.png 22*22
			candy_yellowTexture = new FTexture("candy_yellow.png", 22, 22, game1Atlas, 3, 118, 1);
			
			//r2.png 46*46
			r2Texture = new FTexture("r2.png", 46, 46, game1Atlas, 4, 143, 1);
			
			//stop_4.png 46*46
			stop_4Texture = new FTexture("stop_4.png", 46, 46, game1Atlas, 5, 192, 1);
			
			//stop_2_up_down.png 46*46
			stop_2_up_downTexture = new FTexture("stop_2_up_down.png", 46, 46, game1Atlas, 6, 1, 49);
			
			//candy_brown.png 22*22
			candy_brownTexture = new FTexture("candy_brown.png", 22, 22, game1Atlas, 7, 118, 33);
			
			//r7.png 46*46
			r7Texture = new FTexture("r7.png", 46, 46, game1Atlas, 8, 50, 49);
			
			//r4.png 46*46
			r4Texture = new FTexture("r4.png", 46, 46, game1Atlas, 9, 143, 49);
			
			//r6.png 46*46
			r6Texture = new FTexture("r6.png", 46, 46, game1Atlas, 10, 192, 49);
			
			//r8.png 46*46
			r8Texture = new FTexture("r8.png", 46, 46, game1Atlas, 11, 1, 97);
			
			//stop_1_up.png 46*46
			stop_1_upTexture = new FTexture("stop_1_up.png", 46, 46, game1Atlas, 12, 50, 97);
			
			//p9.png 46*46
			p9Texture = new FTexture("p9.png", 46, 46, game1Atlas, 13, 99, 97);
			
			//stop_1_right.png 46*46
			stop_1_rightTexture = new FTexture("stop_1_right.png", 46, 46, game1Atlas, 14, 148, 97);
			
			//indicator.png 25*25
			indicatorTexture = new FTexture("indicator.png", 25,25, game1Atlas, 15, 99, 65);
			
			//stop_2_up_left.png 46*46
			stop_2_up_leftTexture = new FTexture("stop_2_up_left.png", 46, 46, game1Atlas, 16, 197, 97);
			
			//candy_blue.png 22*22
			candy_blueTexture = new FTexture("candy_blue.png", 22, 22, game1Atlas, 17, 1, 145);
			
			//stop_3_up.png 46*46
			stop_3_upTexture = new FTexture("stop_3_up.png", 46, 46, game1Atlas, 18, 26, 145);
			
			//candy_green.png 22*22
			candy_greenTexture = new FTexture("candy_green.png", 22, 22, game1Atlas, 19, 75, 145);
			
			//candy_red.png 22*22
			candy_redTexture = new FTexture("candy_red.png", 22, 22, game1Atlas, 20, 100, 145);
			
			//stop_2_left_down.png 46*46
			stop_2_left_downTexture = new FTexture("stop_2_left_down.png", 46, 46, game1Atlas, 21, 125, 145);
			
			//start_blue.png 40*40
			start_blueTexture = new FTexture("start_blue.png", 40, 40, game1Atlas, 22, 174, 145);
			
			//start_purple.png 40*40
			start_purpleTexture = new FTexture("start_purple.png", 40, 40, game1Atlas, 23, 217, 145);
			
			//stop_green.png 40*40
			stop_greenTexture = new FTexture("stop_green.png", 40, 40, game1Atlas, 24, 75, 177);
			
			//stop_3_down.png 46*46
			stop_3_downTexture = new FTexture("stop_3_down.png", 46, 46, game1Atlas, 25, 1, 193);
			
			//stop_orange.png 40*40
			stop_orangeTexture = new FTexture("stop_orange.png", 40, 40, game1Atlas, 26, 118, 193);
			
			//p1.png 46*46
			p1Texture = new FTexture("p1.png", 46, 46, game1Atlas, 27, 161, 193);
			
			//stop_2_up_right.png 46*46
			stop_2_up_rightTexture = new FTexture("stop_2_up_right.png", 46, 46, game1Atlas, 28, 210, 193);
			
			//stop_2_left_right.png 46*46
			stop_2_left_rightTexture = new FTexture("stop_2_left_right.png", 46, 46, game1Atlas, 29, 50, 225);
			
			//stop_3_right.png 46*46
			stop_3_rightTexture = new FTexture("stop_3_right.png", 46, 46, game1Atlas, 30, 1, 241);
		
			//stop_blue.png 40*40
			stop_blueTexture = new FTexture("stop_blue.png", 40, 40, game1Atlas, 31, 99, 241);
			
			//start_red.png 40*40
			start_redTexture = new FTexture("start_red.png", 40, 40, game1Atlas, 32, 142, 241);
			
			//stop_purple.png 40*40
			stop_purpleTexture = new FTexture("stop_purple.png", 40, 40, game1Atlas, 33, 185, 241);
			
			//rock.png 46*46
			rockTexture = new FTexture("rock.png", 46, 46, game1Atlas, 34, 50, 273);
			
			//start_brown.png 40*40
			start_brownTexture = new FTexture("start_brown.png", 40, 40, game1Atlas, 35, 1, 289);
			
			//start_background.png 46*46
			start_backgroundTexture = new FTexture("start_background.png", 46, 46, game1Atlas, 36, 99, 289);
			
			//stop_1_left.png 46*46
			stop_1_leftTexture = new FTexture("stop_1_left.png", 46, 46, game1Atlas, 37, 148, 289);
			
			//start_orange.png 40*40
			start_orangeTexture = new FTexture("start_orange.png", 40, 40, game1Atlas, 38, 197, 289);
			
			//stop_2_down_right.png 46*46
			stop_2_down_rightTexture = new FTexture("stop_2_down_right.png", 46, 46, game1Atlas, 39, 44, 321);
			
			//stop_yellow.png 40*40
			stop_yellowTexture = new FTexture("stop_yellow.png", 40, 40, game1Atlas, 40, 1, 337);
			
			//r1.png 46*46
			r1Texture = new FTexture("r1.png", 46, 46, game1Atlas, 41, 93, 337);
			
			//r3.png 46*46
			r3Texture = new FTexture("r3.png", 46, 46, game1Atlas, 42, 142, 337);
			
			//r5.png 46*46
			r5Texture = new FTexture("r5.png", 46, 46, game1Atlas, 43, 191, 337);
			
			//r9.png 46*46
			r9Texture = new FTexture("r9.png", 46, 46, game1Atlas, 44, 44, 369);
			
			//start_yellow.png 40*40
			start_yellowTexture = new FTexture("start_yellow.png", 40, 40, game1Atlas, 45, 1, 385);
			
			//start_green.png 40*40
			start_greenTexture = new FTexture("start_green.png", 40, 40, game1Atlas, 46, 93, 385);
			
			//r10.png 46*46
			r10Texture = new FTexture("r10.png", 46, 46, game1Atlas, 47, 136, 385);
			
			//stop_red.png 40*40
			stop_redTexture = new FTexture("stop_red.png", 40, 40, game1Atlas, 48, 185, 385);
			
			//stop_3_left.png 46*46
			stop_3_leftTexture = new FTexture("stop_3_left.png", 46, 46, game1Atlas, 49, 44, 417);
			
			//candy_purple.png 22*22
			candy_purpleTexture = new FTexture("candy_purple.png", 22, 22, game1Atlas, 50, 50, 193);
			
			
			
			
			// The mdpi sheet takes the same 51 names at smaller sizes and in another order, so an
			// index names different images on the two sheets: 0 is stop_orange on hdpi but
			// candy_orange here. Spacing keeps the 3-pixel gap: candy_orange at 1, 22 wide, puts
			// stop_1_down at 26, and 26 + 46 + 3 = 75 for stop_brown.
			game1Atlas.complete();
			
		}
		
		
		// Nineteen entries follow in each branch, with index 0 to 18, built before
		// game2Atlas.complete() in the same way as game1.
		if(GameActivity.mDisplayMode != GameActivity.DISPLAY_MDPI){
		
			/**
			 * game2.png
			 */
			game2Atlas = new FTexturesAtlas("textures-hdpi/game2.png");

			//game_button_score_board.png 
			game_button_score_boardTexture = new FTexture("game_button_score_board.png", 123, 116, game2Atlas, 0, 1, 1);
				
			//game_erase_shade.png 158*120
			game_erase_shadeTexture = new FTexture("game_erase_shade.png", 158, 120, game2Atlas, 1, 127, 1);
			
			//game_literal_start.png 135*37
			game_literal_startTexture = new FTexture("game_literal_start.png", 135, 37, game2Atlas, 2, 288, 1);
			
			//game_orientaion_indicator.png 17*20
			game_orientaion_indicatorTexture = new FTexture("game_orientaion_indicator.png", 17, 20, game2Atlas, 3, 426, 1);
			
			//game_button_back.png 129*106
			game_button_backTexture = new FTexture("game_button_back.png", 129, 106, game2Atlas, 4, 288, 49);
			
			//game_button_speed_indicator.png 50*23
			game_button_speed_indicatorTexture = new FTexture("game_button_speed_indicator.png", 50, 23, game2Atlas, 5,446 , 1);
			
			//reset_game.png 142*33
			reset_gameTexture = new FTexture("reset_game.png", 142, 33, game2Atlas, 6, 1, 129);
			
			//erase_shade.png 121*116
			erase_shadeTexture = new FTexture("erase_shade.png", 121, 116, game2Atlas, 7,146 , 129);
			
			//game_button_erase.png 158*120
			game_button_eraseTexture = new FTexture("game_button_erase.png", 158, 120, game2Atlas, 8, 270, 161);
			
			//speed_indicator.png 67*39
			speed_indicatorTexture = new FTexture("speed_indicator.png", 67, 39, game2Atlas, 9, 426, 33);
			
			//game_literal_stop.png 116*45
			game_literal_stopTexture = new FTexture("game_literal_stop.png", 116, 45, game2Atlas, 10, 1, 177);
			
			//game_literal_cancel.png 87*44
			game_literal_cancelTexture = new FTexture("game_literal_cancel.png", 87, 44, game2Atlas, 11, 420, 81);
			
			//reset_highlight.png 219*114
			reset_highlightTexture = new FTexture("reset_highlight.png", 219, 114, game2Atlas, 12, 1, 257);
			
			//game_button_undo.png 111*109
			game_button_undoTexture = new FTexture("game_button_undo.png", 111, 109, game2Atlas, 13, 223, 289);
			
			//game_decorate_green_star.png 16*15
			game_decorate_green_starTexture = new FTexture("game_decorate_green_star.png", 16, 15, game2Atlas, 14, 496, 33);
			
			//game_decorate_curtain.png 480*191
			game_decorate_curtainTexture = new FTexture("game_decorate_curtain.png", 480, 191, game2Atlas, 15, 1, 401);
			
			//game_literal_erase.png 79*41
			game_literal_eraseTexture = new FTexture("game_literal_erase.png", 79, 41, game2Atlas, 16, 431, 129);
			
			//game_button_start.png 213*111
			game_button_startTexture = new FTexture("game_button_start.png", 213, 111, game2Atlas, 17, 1, 609);
			
			//game_decorate_yellow_star.png 31*29
			game_decorate_yellow_starTexture = new FTexture("game_decorate_yellow_star.png", 31, 29, game2Atlas, 18, 431, 177);
			
			
			// Spacing on the first line of the hdpi sheet: game_button_score_board starts at 1 and
			// is 123 wide, so game_erase_shade starts at 127. Then 127 + 158 + 3 = 288 for
			// game_literal_start.
			game2Atlas.complete();
		
		}
		else{
			/**
			 * game2.png
			 */
			game2Atlas = new FTexturesAtlas("textures-mdpi/game2.png");
			
			//game_erase_shade.png 96*73
			game_erase_shadeTexture = new FTexture("game_erase_shade.png", 96, 73, game2Atlas, 0, 1, 1);
				
			//erase_shade.png 96*73
			erase_shadeTexture = new FTexture("erase_shade.png", 96, 73, game2Atlas, 1, 100, 1);
			
			//game_literal_stop.png 77*29
			game_literal_stopTexture = new FTexture("game_literal_stop.png", 77, 29, game2Atlas, 2, 199, 1);
			
			//game_button_speed_indicator.png 26*11
			game_button_speed_indicatorTexture = new FTexture("game_button_speed_indicator.png", 26, 11, game2Atlas, 3, 279, 1);
			
			//game_button_erase.png 96*73
			game_button_eraseTexture = new FTexture("game_button_erase.png", 96, 73, game2Atlas, 4, 308, 1);
			
			//game_literal_start.png 90*24
			game_literal_startTexture = new FTexture("game_literal_start.png", 90, 24, game2Atlas, 5, 407, 1);
			
			//game_button_undo.png 62*63
			game_button_undoTexture = new FTexture("game_button_undo.png", 62, 63, game2Atlas, 6, 199, 33);
			
			//game_decorate_yellow_star.png 18*17
			game_decorate_yellow_starTexture = new FTexture("game_decorate_yellow_star.png", 18, 17, game2Atlas, 7, 279, 17);
			
			//game_button_back.png 61*50
			game_button_backTexture = new FTexture("game_button_back.png", 61, 50, game2Atlas, 8, 407, 33);
			
			//game_button_score_board.png 71*68
			game_button_score_boardTexture = new FTexture("game_button_score_board.png", 71, 68, game2Atlas, 9, 1, 81);
			
			//speed_indicator.png 26*11
			speed_indicatorTexture = new FTexture("speed_indicator.png", 26, 11, game2Atlas, 10, 471, 33);
			
			//game_decorate_green_star.png 12*11
			game_decorate_green_starTexture = new FTexture("game_decorate_green_star.png", 12, 11, game2Atlas, 11, 500, 1);
			
			//reset_game.png 93*22
			reset_gameTexture = new FTexture("reset_game.png", 93, 22, game2Atlas, 12, 75, 81);
			
			//reset_highlight.png 133*58
			reset_highlightTexture = new FTexture("reset_highlight.png", 133, 58, game2Atlas, 13, 264, 81);
			
			//game_literal_erase.png 
			game_literal_eraseTexture = new FTexture("game_literal_erase.png", 58, 31, game2Atlas, 14, 400, 97);
			
			//game_orientaion_indicator.png 
			game_orientaion_indicatorTexture = new FTexture("game_orientaion_indicator.png", 11, 13, game2Atlas, 15, 500, 17);
			
			//game_literal_cancel.png 60*31
			game_literal_cancelTexture = new FTexture("game_literal_cancel.png", 60, 31, game2Atlas, 16, 75, 113);
			
			//game_decorate_curtain.png 320*101
			game_decorate_curtainTexture = new FTexture("game_decorate_curtain.png", 320, 101, game2Atlas, 17, 138, 145);
			
			//game_button_start.png 127*69
			game_button_startTexture = new FTexture("game_button_start.png", 127, 69, game2Atlas, 18, 1, 161);
			
			// On this sheet erase_shade, game_erase_shade and game_button_erase all share 96 by
			// 73. On hdpi, erase_shade is 121 by 116 while the other two are 158 by 120. Starts
			// run 1, then 1 + 96 + 3 = 100, then 100 + 96 + 3 = 199.
			game2Atlas.complete();
		}
		
		
		// Fourteen entries follow in each branch, index 0 to 13, and six of them take two extra
		// numbers.
		if(GameActivity.mDisplayMode != GameActivity.DISPLAY_MDPI){
			
			/**
			 * game3.png
			 */
			game3Atlas = new FTexturesAtlas("textures-hdpi/game3.png");
			
			//solve_retry.png 
			solve_retryTexture = new FTexture("solve_retry.png", 142, 52, game3Atlas, 0, 1, 1);
				
			//game_speed_bar.png 329*8
			game_speed_barTexture = new FTexture("game_speed_bar.png", 329, 8, game3Atlas, 1, 146, 1);
			
			//splitter.png 272*68
			splitterTexture = new FTexture("splitter.png", 272, 68, game3Atlas, 2, 478, 1 , 4 , 1);
			
			//solve_background.png 
			solve_backgroundTexture = new FTexture("solve_background.png", 415, 295, game3Atlas, 3, 1, 65);
			
			//blow.png 420*70
			blowTexture = new FTexture("blow.png", 420, 70, game3Atlas, 4, 419, 81 , 6 , 1);
			
			//recevie_anim2.png 720*96
			recevie_anim2Texture = new FTexture("recevie_anim2.png", 720, 96, game3Atlas, 5, 1, 369 , 8 , 1);
			
			//recevie_anim.png 
			recevie_animTexture = new FTexture("recevie_anim.png", 720, 96, game3Atlas, 6, 1, 481 , 8 , 1);
			
			//solve_twitter.png 
			solve_twitterTexture = new FTexture("solve_twitter.png", 39, 39, game3Atlas, 7, 753, 1);
			
			//solve_next.png 
			solve_nextTexture = new FTexture("solve_next.png", 132, 52, game3Atlas, 8, 795, 1);
			
			//solve_facebook.png 
			solve_facebookTexture = new FTexture("solve_facebook.png", 39, 39, game3Atlas, 9, 930, 1);
			
			//painter_anim.png 
			painter_animTexture = new FTexture("painter_anim.png", 990, 68, game3Atlas, 10, 1, 593 , 10 , 1);
			
			//hong.png 
			hongTexture = new FTexture("hong.png", 420, 70, game3Atlas, 11, 419, 161 , 6 , 1);
			
			//solve_star.png 
			solve_starTexture = new FTexture("solve_star.png", 52, 49, game3Atlas, 12, 972, 1);
			
			//game_literal_speed.png 
			game_literal_speedTexture = new FTexture("game_literal_speed.png", 68, 23, game3Atlas, 13, 146, 17);
			
			
			
			
			// The top line of this sheet tiles with 3-pixel gaps: solve_retry at 1, 142 wide, puts
			// game_speed_bar at 146. Then 146 + 329 + 3 = 478 for splitter, 478 + 272 + 3 = 753
			// for solve_twitter, 795 for solve_next, 930 for solve_facebook and 972 for
			// solve_star.
			game3Atlas.complete();
		
		}
		else{
			/**
			 * game3.png
			 */
			game3Atlas = new FTexturesAtlas("textures-mdpi/game3.png");
			
			//recevie_anim.png 464*62
			recevie_animTexture = new FTexture("recevie_anim.png", 464, 62, game3Atlas, 0, 1, 1 , 8 , 1);
				
			//splitter.png 184*46
			splitterTexture = new FTexture("splitter.png", 184, 46, game3Atlas, 1, 468, 1 , 4 , 1);
			
			//recevie_anim2.png 464*62
			recevie_anim2Texture = new FTexture("recevie_anim2.png", 464, 62, game3Atlas, 2, 468, 49 , 8 , 1);
			
			//solve_next.png 
			solve_nextTexture = new FTexture("solve_next.png", 94, 37, game3Atlas, 3, 655, 1);
			
			//blow.png 282*47
			blowTexture = new FTexture("blow.png", 282, 47, game3Atlas, 4, 1, 65 , 6 , 1);
			
			//solve_twitter.png 
			solve_twitterTexture = new FTexture("solve_twitter.png", 27, 26, game3Atlas, 5, 752, 1);
			
			//game_literal_speed.png 
			game_literal_speedTexture = new FTexture("game_literal_speed.png", 46, 21, game3Atlas, 6, 782, 1);
			
			//solve_facebook.png 
			solve_facebookTexture = new FTexture("solve_facebook.png", 27, 27, game3Atlas, 7, 831, 1);
			
			//solve_star.png 
			solve_starTexture = new FTexture("solve_star.png", 31, 31, game3Atlas, 8, 861, 1);
			
			//solve_retry.png 
			solve_retryTexture = new FTexture("solve_retry.png", 101, 37, game3Atlas, 9, 895, 1);
			
			//hong.png 330*55
			hongTexture = new FTexture("hong.png", 330, 55, game3Atlas, 10, 286, 113 , 6 , 1);
			
			//painter_anim.png 620*47
			painter_animTexture = new FTexture("painter_anim.png", 620, 47, game3Atlas, 11, 1, 177 , 10 , 1);
			
			//solve_background.png 
			solve_backgroundTexture = new FTexture("solve_background.png", 273, 194, game3Atlas, 12, 624, 113);
			
			//game_speed_bar.png 221*15
			game_speed_barTexture = new FTexture("game_speed_bar.png", 221, 15, game3Atlas, 13, 1,129);
			
			// The same tiling holds on the mdpi sheet: recevie_anim at 1 and 464 wide puts
			// splitter at 468. Then 468 + 184 + 3 = 655 for solve_next, 752 for solve_twitter,
			// 782, 831 and 861 for the next three, and 895 for solve_retry.
			game3Atlas.complete();
		}
		

		
		// Thirteen entries follow in each branch, index 0 to 12. The same names take different
		// indices on the two sheets.
		if(GameActivity.mDisplayMode != GameActivity.DISPLAY_MDPI){
			
			/**
			 * index.png
			 */
			indexAtlas = new FTexturesAtlas("textures-hdpi/index.png");

			//cities_word.png 
			cities_wordTexture = new FTexture("cities_word.png", 158, 46, indexAtlas, 0, 1, 1);
			
			//states_bar.png states_bar
			states_barTexture = new FTexture("states_bar.png", 84, 57, indexAtlas, 1, 162,1);
			
			//states_star.png states_star
			states_starTexture = new FTexture("states_star.png", 143, 98,  indexAtlas, 2, 249, 1);
			
			//states_bg.png 
			states_bgTexture = new FTexture("states_bg.png", 468, 647, indexAtlas, 3, 395, 1);
			
			//cities_show_how.png 306*95
			cities_show_howTexture = new FTexture("cities_show_how.png", 306, 95, indexAtlas, 4, 1, 113);
			
			//states_word.png 183*60
			states_wordTexture = new FTexture("states_word.png", 183, 60, indexAtlas, 5,1, 225);
			
			//cities_chocolate.png 187*93
			cities_chocolateTexture = new FTexture("cities_chocolate.png", 187, 93, indexAtlas, 6, 187, 225);
			
			//states_w_bar.png 84*57
			states_w_barTexture = new FTexture("states_w_bar.png", 84, 57, indexAtlas, 7, 866, 1);
			
			//states_h_chocolate.png 194*106
			states_h_chocolateTexture = new FTexture("states_h_chocolate.png", 194, 106, indexAtlas, 8, 1, 321);
			
			//cities_bar.png 84*57
			cities_barTexture = new FTexture("cities_bar.png", 84, 57, indexAtlas, 9, 1, 49);
			
			//cities_w_bar.png 84*57
			cities_w_barTexture = new FTexture("cities_w_bar.png", 84, 57, indexAtlas, 10, 866, 65);
			
			//states_chocolate.png 194*106
			states_chocolateTexture = new FTexture("states_chocolate.png", 194, 106, indexAtlas, 11, 198, 321);
			
			//cities_h_chocolate.png 187*93
			cities_h_chocolateTexture = new FTexture("cities_h_chocolate.png", 187, 93, indexAtlas, 12, 1, 433);
			
			// Top-line spacing on the hdpi index sheet: cities_word at 1 and 158 wide puts
			// states_bar at 162. Then 162 + 84 + 3 = 249 for states_star, 249 + 143 + 3 = 395 for
			// states_bg, and 395 + 468 + 3 = 866 for states_w_bar.
			indexAtlas.complete();
			
		}
		else{
			/**
			 * index.png
			 */
			indexAtlas = new FTexturesAtlas("textures-mdpi/index.png");

			//cities_h_chocolate.png 
			cities_h_chocolateTexture = new FTexture("cities_h_chocolate.png", 121, 61, indexAtlas, 0, 1, 1);
			
			//states_bar.png states_bar
			states_barTexture = new FTexture("states_bar.png", 57, 42, indexAtlas, 1, 125, 1);
			
			//states_h_chocolate.png states_h_chocolate
			states_h_chocolateTexture = new FTexture("states_h_chocolate.png", 127, 70,  indexAtlas, 2, 185, 1);
			
			//states_star.png 
			states_starTexture = new FTexture("states_star.png", 95, 64, indexAtlas, 3, 315, 1);
			
			//cities_word.png 
			cities_wordTexture = new FTexture("cities_word.png", 110, 35, indexAtlas, 4, 1, 65);
			
			//cities_show_how.png 197*61
			cities_show_howTexture = new FTexture("cities_show_how.png", 197, 61, indexAtlas, 5, 114, 81);
			
			//states_w_bar.png 58*41
			states_w_barTexture = new FTexture("states_w_bar.png", 58, 41, indexAtlas, 6, 413,1);
			
			//cities_bar.png 57*42
			cities_barTexture = new FTexture("cities_bar.png", 57, 42, indexAtlas, 7, 413,49);
			
			//states_bg.png 
			states_bgTexture = new FTexture("states_bg.png", 315, 421, indexAtlas, 8, 1, 145);
			
			//cities_chocolate.png 121*60
			cities_chocolateTexture = new FTexture("cities_chocolate.png", 121, 60, indexAtlas, 9, 319, 97);
			
			//cities_w_bar.png 57*42
			cities_w_barTexture = new FTexture("cities_w_bar.png", 57, 42, indexAtlas, 10, 443, 97);
			
			//states_chocolate.png 
			states_chocolateTexture = new FTexture("states_chocolate.png", 127, 70, indexAtlas, 11, 319, 161);
			
			//states_word.png 104*32
			states_wordTexture = new FTexture("states_word.png", 104, 32, indexAtlas, 12,319, 241);
			
			// On the mdpi index sheet: cities_h_chocolate at 1 and 121 wide puts states_bar at
			// 125. Then 125 + 57 + 3 = 185 for states_h_chocolate, 315 for states_star and 413 for
			// states_w_bar.
			indexAtlas.complete();
		}
		
		
		// The main sheet holds only the tree and the word image. On hdpi they share a left of 1
		// and are stacked, with the word's second number at 577 below the tree's height of 565.
		if(GameActivity.mDisplayMode != GameActivity.DISPLAY_MDPI){
			
			/**
			 * main.png
			 */
			mainAtlas = new FTexturesAtlas("textures-hdpi/main.png");

			//main_tree.png 385*565
			main_treeTexture = new FTexture("main_tree.png", 385, 565, mainAtlas, 0, 1, 1);
			
			//main_word.png 441*172
			main_wordTexture = new FTexture("main_word.png", 441, 172, mainAtlas, 1, 1, 577);
			
			
			// Both hdpi main entries are registered before this call.
			mainAtlas.complete();

		}
		else{
			/**
			 * main.png
			 */
			mainAtlas = new FTexturesAtlas("textures-mdpi/main.png");

			//main_word
			main_wordTexture = new FTexture("main_word.png", 274, 113, mainAtlas, 1, 123, 1);
			
			//main_tree
			main_treeTexture = new FTexture("main_tree.png", 237, 353, mainAtlas, 4, 258, 129);
			
			// Here the word image is registered before the tree. Its 274 width fits at 123, and
			// the tree sits at 258, 129.
			mainAtlas.complete();
		}
		
		
		// Fourteen entries follow in each branch, index 0 to 13.
		if(GameActivity.mDisplayMode != GameActivity.DISPLAY_MDPI){
			/**
			 * option.png
			 */
			optionAtlas = new FTexturesAtlas("textures-hdpi/option.png");
			
			// The hdpi flags tile with 3-pixel gaps: England at 1, then Germany at 1 + 98 + 3 =
			// 102. Spain and the later flags continue across at 203, 304 and 405.
			EnglandTexture = new FTexture("England.png", 98, 77, optionAtlas, 0, 1, 1);
			
			GermanyTexture = new FTexture("Germany.png", 98, 77, optionAtlas, 1, 102, 1);
			
			// At 443 wide, about.png cannot share the top line, so it starts a band at 1, 81 below
			// the flags.
			aboutTexture = new FTexture("about.png", 443, 203, optionAtlas, 2, 1, 81);
			
			SpainTexture = new FTexture("Spain.png", 98, 77, optionAtlas, 3, 203, 1);
			
			FranceTexture = new FTexture("France.png", 98, 77, optionAtlas, 4, 304, 1);
			
			JapanTexture = new FTexture("Japan.png", 98, 77, optionAtlas, 5, 405, 1);
			
			// At 100 by 79 it is two pixels larger each way than option_chocolateTexture, at 98 by
			// 77.
			option_x_chocolateTexture = new FTexture("option_x_chocolate.png", 100,79, optionAtlas, 6, 1, 289);
			
			RussiaTexture = new FTexture("Russia.png", 98, 77, optionAtlas, 7, 104, 289);
			
			// The only entry on this sheet taller than it is wide: 88 by 101 here and 59 by 65 on
			// mdpi.
			returnTexture = new FTexture("return.png", 88, 101, optionAtlas, 8, 205, 289);
			
			USATexture = new FTexture("USA.png", 98, 77, optionAtlas, 9, 296, 289);
			
			ChinaTexture = new FTexture("China.png", 98, 77, optionAtlas, 10, 397, 289);
			
			ItalyTexture = new FTexture("Italy.png", 98, 77, optionAtlas, 11, 104, 369);
			
			option_chocolateTexture = new FTexture("option_chocolate.png", 98, 77, optionAtlas, 12, 296, 369);
			
			PortugalTexture = new FTexture("Portugal.png", 98, 77, optionAtlas, 13, 397, 369);
			
			// Called after all fourteen hdpi option entries.
			optionAtlas.complete();

		}
		else{
			/**
			 * option.png
			 */
			optionAtlas = new FTexturesAtlas("textures-mdpi/option.png");
			
			//option_x_chocolate.png 68*55
			option_x_chocolateTexture = new FTexture("option_x_chocolate.png", 68,55, optionAtlas, 0, 1, 1);
			
			//China.png 66*53
			ChinaTexture = new FTexture("China.png", 66, 53, optionAtlas, 1, 72, 1);
			
			//Japan.png 
			JapanTexture = new FTexture("Japan.png", 66, 52, optionAtlas, 2, 141, 1);
			
			//Italy.png 
			ItalyTexture = new FTexture("Italy.png", 66, 52, optionAtlas, 3, 210, 1);
			
			//France.png 
			FranceTexture = new FTexture("France.png", 66, 53, optionAtlas, 4, 279, 1);
			
			//Portugal.png 
			PortugalTexture = new FTexture("Portugal.png", 66, 52, optionAtlas, 5, 348, 1);
			
			//about.png
			aboutTexture = new FTexture("about.png", 299, 140, optionAtlas, 6, 1, 65);
			
			//Russia.png
			RussiaTexture = new FTexture("Russia.png", 66, 53, optionAtlas, 7, 417, 1);
			
			//Spain.png
			SpainTexture = new FTexture("Spain.png", 66, 52, optionAtlas, 8, 303, 65);
			
			//Germany.png
			GermanyTexture = new FTexture("Germany.png", 66, 52, optionAtlas, 9, 372, 65);
			
			//return.png
			returnTexture = new FTexture("return.png", 59, 65, optionAtlas, 10, 441, 65);
			
			//England.png
			EnglandTexture = new FTexture("England.png", 66, 52, optionAtlas, 11, 303, 129);
			
			//option_chocolate.png
			option_chocolateTexture = new FTexture("option_chocolate.png", 66, 53, optionAtlas, 12, 372, 129);
			
			//USA.png
			USATexture = new FTexture("USA.png", 66, 52, optionAtlas, 13, 441, 145);
			
			
			
			// The mdpi top line tiles the same way: option_x_chocolate at 1 and 68 wide puts China
			// at 72. Then 72 + 66 + 3 = 141 for Japan, followed by 210, 279, 348 and 417 for
			// Italy, France, Portugal and Russia.
			optionAtlas.complete();
		
		}

		// Six entries follow in each branch. tutorial_handTexture takes the extra numbers 4 and 1
		// in both.
		if(GameActivity.mDisplayMode != GameActivity.DISPLAY_MDPI){
			
			/**
			 * tutorial.png
			 */
			tutorialAtlas = new FTexturesAtlas("textures-hdpi/tutorial.png");

			 //tutorial_hand.png 304*94
	        tutorial_handTexture =  new FTexture("tutorial_hand.png", 304, 94, tutorialAtlas, 0, 1, 1 , 4 , 1);
	        
	        //tutorial_next_actived.png 360*168
	        tutorial_next_activedTexture =  new FTexture("tutorial_next_actived.png", 360, 168, tutorialAtlas, 1, 1, 97);
	        
	        //tutorial_text_background.png 362*132
	        tutorial_text_backgroundTexture =  new FTexture("tutorial_text_background.png", 362, 132, tutorialAtlas, 2, 1, 273);
	        
	        //tutorial_next_deactived.png 360*168
	        tutorial_next_deactivedTexture =  new FTexture("tutorial_next_deactived.png", 360, 168, tutorialAtlas, 3, 1, 417);
	        
	        //tutorial_arrow.png 38*92
	        tutorial_arrowTexture =  new FTexture("tutorial_arrow.png", 38, 92, tutorialAtlas, 4, 308, 1);
	        
	        //tutorial_text_background2.png 187*124
	        tutorial_text_background2Texture =  new FTexture("tutorial_text_background2.png", 187, 124, tutorialAtlas, 5, 1, 593);
	       
			// On the hdpi sheet the arrow sits to the right of the hand: 1 + 304 + 3 = 308. The
			// other four entries stack below at left 1.
			tutorialAtlas.complete();	
		}
		else{
			/**
			 * tutorial.png
			 */
			tutorialAtlas = new FTexturesAtlas("textures-mdpi/tutorial.png");

	        //tutorial_arrow.png 22*54
	        tutorial_arrowTexture =  new FTexture("tutorial_arrow.png", 22, 54, tutorialAtlas, 0, 1, 1);
	        
			 //tutorial_hand.png 304*94
	        tutorial_handTexture =  new FTexture("tutorial_hand.png", 304, 94, tutorialAtlas, 1, 26, 1, 4, 1);
	        
	        //tutorial_next_deactived.png 220*100
	        tutorial_next_deactivedTexture =  new FTexture("tutorial_next_deactived.png", 220, 100, tutorialAtlas, 2, 1, 97);
	        
	        //tutorial_text_background2.png 187*124
	        tutorial_text_background2Texture =  new FTexture("tutorial_text_background2.png", 187, 124, tutorialAtlas, 3, 224, 97);
	        
	        //tutorial_text_background.png 222*78
	        tutorial_text_backgroundTexture =  new FTexture("tutorial_text_background.png", 222, 78, tutorialAtlas, 4, 1, 225);
	        
	        //tutorial_next_actived.png 220*100
	        tutorial_next_activedTexture =  new FTexture("tutorial_next_actived.png", 220, 100, tutorialAtlas, 5, 226, 225);
	       
			// On mdpi the arrow, 22 wide, comes first at 1, which puts the hand at 26. The hand
			// keeps its hdpi size of 304 by 94 here.
			tutorialAtlas.complete();
		}
		
		 

		 //game_option.png
		 main_optionsTexture = new Texture("game_option.png");
		 
		 //game_start.png
		 main_startTexture = new Texture("game_start.png");
		 
		 //game_center.png
		 main_gameCenterTexture = new Texture("game_center.png");

	}
}
