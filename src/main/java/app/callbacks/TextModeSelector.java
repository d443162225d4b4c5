/*
 * Chooses which of six numbered modes to continue in by adding up a per-character cost for every
 * mode from a start position. chooseMode seeds the costs from the current mode and adds each
 * character's cost to all six. From the fourth character on it compares the rounded-up totals from
 * findMinCost to return early, and at the end of the text it picks the cheapest mode with fixed
 * tie-breaks. The other static helpers classify characters or report an illegal one.
 */
package app.callbacks;

import java.util.Arrays;

public class TextModeSelector
{
    public static TextModeSelector instance;

    /**
     * Rounds each of the first six costs up into roundedCosts, returns the smallest one that does
     * not exceed currentMinCost, and leaves minCount 1 for every mode tied at that minimum and 0
     * elsewhere; costs {1.2, 2, 2, 3, 3, 2.5} round to {2, 2, 2, 3, 3, 3} and give 2 with counts
     * {1, 1, 1, 0, 0, 0}.
     */
    public static int findMinCost(float[] array, int[] roundedCosts, int currentMinCost, byte[] minCount)
    {
        Arrays.fill(minCount, (byte) 0);
        for (int i = 0; i < 6; ++i)
        {
            roundedCosts[i] = (int) Math.ceil(array[i]);
            int cost = roundedCosts[i];
            if (currentMinCost > cost)
            {
                Arrays.fill(minCount, (byte) 0);
                currentMinCost = cost;
            }
            if (currentMinCost == cost)
            {
                ++minCount[i];
            }
        }
        return currentMinCost;
    }

    /**
     * Always throws, showing the character with its code padded to four hex digits, so code 0xE9
     * prints as 00e9; a char never has more than four hex digits.
     */
    public static void throwIllegalCharacter(char ch)
    {
        String hex = Integer.toHexString(ch);
        String padding = "0000";
        int padLength = 4 - hex.length();
        padding = padding.substring(0, padLength);
        String padded = padding + hex;
        throw new IllegalArgumentException("Illegal character: " + ch + " (0x" + padded + ")");
    }

    /**
     * True for one of the three special symbol codes, a space, a digit or an uppercase ASCII
     * letter.
     */
    public static boolean isBasicChar(char c)
    {
        return isSpecialSymbol(c) || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z';
    }

    public static int chooseMode(CharSequence text, int startPos, int currentMode)
    {
        // At or past the end of the text the current mode is kept.
        if (startPos >= text.length()) {
            return currentMode;
        }
        float[] costPerModeArray;
        boolean matches;
        // The current mode starts at cost 0: from mode 0 the other modes start at 1 and mode 5 at
        // 1.25, and from any other mode mode 0 starts at 1, the others at 2 and mode 5 at 2.25.
        if (currentMode == 0) {
            costPerModeArray = new float[]{(float)0, 1.0F, 1.0F, 1.0F, 1.0F, 1.25F};
        } else {
            costPerModeArray = new float[]{(float)1, (float)2, (float)2, (float)2, (float)2, 2.25F};
            costPerModeArray[currentMode] = (float)0;
        }

        int charsProcessed = 0;
        while(true) {
            int nextStartIndex = startPos + charsProcessed;
            if (nextStartIndex == text.length()) {
                // End of input: pick the cheapest mode
                byte[] minCountPerMode = new byte[6];
                int[] maxCostListPerMode = new int[6];
                int minCost = findMinCost(costPerModeArray, maxCostListPerMode, Integer.MAX_VALUE, minCountPerMode);
                int totalByteFreqCount = 0;

                for(int i = 0; i < 6; ++i) {
                    totalByteFreqCount += minCountPerMode[i];
                }

                // Mode 0 wins any tie it is part of; otherwise one of modes 5, 4, 2, 3, checked in
                // that order, wins only if it alone has the minimum, and every other outcome, such
                // as modes 1 and 2 tied, returns 1.
                if (maxCostListPerMode[0] == minCost) {
                    return 0;
                }

                if (totalByteFreqCount == 1 && minCountPerMode[5] > 0) {
                    return 5;
                }

                if (totalByteFreqCount == 1 && minCountPerMode[4] > 0) {
                    return 4;
                }

                if (totalByteFreqCount == 1 && minCountPerMode[2] > 0) {
                    return 2;
                }

                if (totalByteFreqCount == 1 && minCountPerMode[3] > 0) {
                    return 3;
                }

                return 1;
            }

            char ch = text.charAt(nextStartIndex);
            ++charsProcessed;
            float newCost;
            // Digits cost mode 0 half a unit each; any other character first rounds mode 0 up and
            // then adds 2 for codes 128 to 255 or 1 otherwise, so "12A" costs 0.5, then 1.0, then
            // 2.0.
            if (isDigit(ch)) {
                newCost = costPerModeArray[0] + 0.5F;
            } else if (isHighLatin(ch)) {
                costPerModeArray[0] = (float)Math.ceil((double)costPerModeArray[0]);
                newCost = costPerModeArray[0] + (float)2;
            } else {
                costPerModeArray[0] = (float)Math.ceil((double)costPerModeArray[0]);
                newCost = costPerModeArray[0] + (float)1;
            }

            costPerModeArray[0] = newCost;
            if (ch != ' ' && (ch < '0' || ch > '9') && (ch < 'A' || ch > 'Z')) {
                matches = false;
            } else {
                matches = true;
            }

            // Mode 1 charges two thirds for a space, digit or uppercase letter, and for other
            // characters one and a third, or two and two thirds for codes 128 to 255.
            if (matches) {
                newCost = costPerModeArray[1] + 0.6666667F;
            } else if (isHighLatin(ch)) {
                newCost = costPerModeArray[1] + 2.6666667F;
            } else {
                newCost = costPerModeArray[1] + 1.3333334F;
            }

            costPerModeArray[1] = newCost;
            if (ch != ' ' && (ch < '0' || ch > '9') && (ch < 'a' || ch > 'z')) {
                matches = false;
            } else {
                matches = true;
            }

            // Mode 2 uses the same scale as mode 1 but with lowercase letters in place of
            // uppercase ones.
            if (matches) {
                newCost = costPerModeArray[2] + 0.6666667F;
            } else if (isHighLatin(ch)) {
                newCost = costPerModeArray[2] + 2.6666667F;
            } else {
                newCost = costPerModeArray[2] + 1.3333334F;
            }

            costPerModeArray[2] = newCost;
            // Mode 3 charges two thirds only for basic characters; any other character costs three
            // and a third, or four and a third for codes 128 to 255.
            if (isBasicChar(ch)) {
                newCost = costPerModeArray[3] + 0.6666667F;
            } else if (isHighLatin(ch)) {
                newCost = costPerModeArray[3] + 4.3333335F;
            } else {
                newCost = costPerModeArray[3] + 3.3333333F;
            }

            costPerModeArray[3] = newCost;
            if (ch >= ' ' && ch <= '^') {
                matches = true;
            } else {
                matches = false;
            }

            // Mode 4 charges 0.75 for codes from space to '^', 3.25 for other characters and 4.25
            // for codes 128 to 255.
            if (matches) {
                newCost = costPerModeArray[4] + 0.75F;
            } else if (isHighLatin(ch)) {
                newCost = costPerModeArray[4] + 4.25F;
            } else {
                newCost = costPerModeArray[4] + 3.25F;
            }

            costPerModeArray[4] = newCost;
            // Mode 5 charges exactly one unit for every character.
            newCost = costPerModeArray[5] + 1.0F;
            costPerModeArray[5] = newCost;
            // From the fourth character on, each step tries to decide early; a step that returns
            // nothing reads the next character.
            if (charsProcessed >= 4) {
                int[] maxCostListPerMode = new int[6];
                byte[] minCountPerMode = new byte[6];
                findMinCost(costPerModeArray, maxCostListPerMode, Integer.MAX_VALUE, minCountPerMode);
                int totalByteFreqCount = 0;

                for(int i = 0; i < 6; ++i) {
                    totalByteFreqCount += minCountPerMode[i];
                }

                // Mode 0 is chosen early only when its rounded cost is strictly below all five
                // others.
                if (maxCostListPerMode[0] < maxCostListPerMode[5] && maxCostListPerMode[0] < maxCostListPerMode[1] && maxCostListPerMode[0] < maxCostListPerMode[2] && maxCostListPerMode[0] < maxCostListPerMode[3] && maxCostListPerMode[0] < maxCostListPerMode[4]) {
                    return 0;
                }

                if (maxCostListPerMode[5] < maxCostListPerMode[0]) {
                    return 5;
                }

                // Reaching this point with none of modes 1 to 4 at the minimum means modes 0 and 5
                // share it, and mode 5 is chosen.
                if (minCountPerMode[1] + minCountPerMode[2] + minCountPerMode[3] + minCountPerMode[4] == 0) {
                    return 5;
                }

                if (totalByteFreqCount == 1 && minCountPerMode[4] > 0) {
                    return 4;
                }

                if (totalByteFreqCount == 1 && minCountPerMode[2] > 0) {
                    return 2;
                }

                if (totalByteFreqCount == 1 && minCountPerMode[3] > 0) {
                    return 3;
                }

                // Mode 1 needs a lead of more than one unit over modes 0, 5, 4 and 2; if it also
                // beats mode 3 it wins, and on a tie with mode 3 the look-ahead decides.
                if (maxCostListPerMode[1] + 1 < maxCostListPerMode[0] && maxCostListPerMode[1] + 1 < maxCostListPerMode[5] && maxCostListPerMode[1] + 1 < maxCostListPerMode[4] && maxCostListPerMode[1] + 1 < maxCostListPerMode[2]) {
                    if (maxCostListPerMode[1] < maxCostListPerMode[3]) {
                        return 1;
                    }

                    // Scanning starts one past the next unread character: a special symbol met
                    // before any non-basic character selects mode 3, and otherwise mode 1.
                    if (maxCostListPerMode[1] == maxCostListPerMode[3]) {
                        for(int i = startPos + charsProcessed + 1; i < text.length(); ++i) {
                            char next = text.charAt(i);
                            if (isSpecialSymbol(next)) {
                                return 3;
                            }

                            if (!isBasicChar(next)) {
                                break;
                            }
                        }

                        return 1;
                    }
                }
            }
        }
    }

    public static boolean isDigit(char ch)
    {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isHighLatin(char ch)
    {
        // Codes 128 to 255 inclusive count as high characters and raise the cost in every mode
        // except 5.
        return ch >= 128 && ch <= 255;
    }

    public static boolean isSpecialSymbol(char ch)
    {
        // Exactly three fixed character codes count as special symbols.
        return ch == 13 || ch == 42 || ch == 62;
    }
}
