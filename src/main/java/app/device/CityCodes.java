package app.device;

import java.util.Arrays;
import java.util.List;

/**
 * The province codes that open a Chinese ID number (its first two digits).
 */
public class CityCodes {
    public static final List<String> PROVINCE_CODES = Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91");
}
