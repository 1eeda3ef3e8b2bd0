/*
 * Throttles an action to at most once per interval milliseconds, timed from construction and then
 * from each true result.
 */
package cn.welravia.wisdom.tools;

public class Frequency {
	 
	private long sectionStart = System.currentTimeMillis();
	private long sectionEnd = System.currentTimeMillis();
	private long interval;
	
	public Frequency(int interval){
		this.interval = interval;
	}
	
	/**
	 * 执行频率
	 */
	public boolean toRun(){
		
		boolean isRun = false;
		
		sectionEnd = System.currentTimeMillis();
		
		// For example, with interval 500 and calls at 200, 600 and 900 ms, only the 600 call
		// returns true.
		if(sectionEnd - sectionStart >= interval){
			
			sectionStart = System.currentTimeMillis();
			isRun = true;
		}
		
		return isRun;
	}
}
