package com.selvavio.candyfarm.object;

public class Indicator implements Comparable<Indicator> {
	public int row;
	public int col;
	public int line;
	public int direction;
	public int status;
	public static final int STATUS_SHOW 	= 1;
	public static final int STATUS_FADING 	= 1 << 1;
	/**
	 * Equals STATUS_SHOW | STATUS_FADING.
	 */
	public static final int STATUS_DIRTY 	= 3;
	public long statusBeginTime;
	
	public Indicator(){}
	
	public Indicator(int row,int col){
		this.row = row;
		this.col = col;
	}
	
	public Indicator(int row,int col,int line,int direction){
		this.row = row;
		this.col = col;
		this.line = line;
		this.direction = direction;
	}
	
	/**
	 * Returns 0 only for the same row, col and line; direction and status are ignored. Any other
	 * pair is ordered by row, then col, then line.
	 */
	@Override
	public int compareTo(Indicator obj) {
		if(obj==null) return -1;
		if(this.row==obj.row&&this.col==obj.col){
			if(this.line==obj.line){
				return 0;
			}
		}
		if(this.row!=obj.row) return this.row<obj.row?-1:1;
		if(this.col!=obj.col) return this.col<obj.col?-1:1;
		return this.line<obj.line?-1:1;
	}

}
