/*
 * Checks that blend interpolates each 8-bit channel separately, alpha included. Half of 0x80 gives
 * 0x40, and half of 0xFF gives 0x7F, so 127.5 drops to 127.
 */
package dradanor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorBlenderTest {

    @Test
    public void blendMovesEachChannelByRatio() {
        int start = 0x00000000;
        int end = 0xFFFFFFFF;
        assertEquals(start, ColorBlender.blend(0f, start, end));
        assertEquals(end, ColorBlender.blend(1f, start, end));
        assertEquals(0x7F7F7F7F, ColorBlender.blend(0.5f, start, end));
        assertEquals(0xFF7F4020, ColorBlender.blend(0.5f, 0xFF000000, 0xFFFF8040));
    }
}
