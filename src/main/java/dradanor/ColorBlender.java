/*
 * Mixes two packed ARGB colors channel by channel, so a ratio of 0 returns startColor and a ratio
 * of 1 returns endColor.
 */
package dradanor;

public class ColorBlender {
	// Interpolates each ARGB channel from startColor towards endColor by ratio.
	public static int blend(final float ratio, final int startColor,
			final int endColor) {
		int startA=startColor >> 24 & 0xff;
		int startR=startColor >> 16 & 0xff;
		int startG=startColor >> 8 & 0xff;
		int startB=startColor & 0xff;
		int endA=endColor >> 24 & 0xff;
		int endR=endColor >> 16 & 0xff;
		int endG=endColor >> 8 & 0xff;
		int endB=endColor & 0xff;
		// The cast truncates: start 0, end 255 and ratio 0.5 give 127.
		return  ((startA + (int)((endA-startA)*ratio))<<24) |
				((startR + (int)((endR-startR)*ratio))<<16) |
				((startG + (int)((endG-startG)*ratio))<<8) |
				(startB + (int)((endB-startB)*ratio));		
	}
}
