package com.fenvolin.xiansubway.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Line ids map to their line's colour; the airport line's "14" is not taken for Line 1. */
public class LinesPropertyTest {

    @Test
    public void airportLineGetsItsOwnColour() {
        assertEquals(LinesProperty.LINE_AIRPORT, LinesProperty.matchLine("1401"));
        // A bare 14 must match the airport line too, checked here by the colour of the line
        // returned.
        assertEquals("#00C6DD", LinesProperty.matchLine("14").color);
        assertEquals(LinesProperty.LINE1, LinesProperty.matchLine("0101"));
        assertEquals(LinesProperty.LINE9, LinesProperty.matchLine("09"));
    }
}
