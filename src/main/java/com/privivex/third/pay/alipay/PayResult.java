package com.privivex.third.pay.alipay;

/**
 * The Alipay result string "resultStatus={9000};memo={...};result={...}" split into its fields;
 * a missing field reads "".
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        // null is read as empty, so both fields become "".
        String raw = rawResult == null ? "" : rawResult;
        resultStatus = field(raw, "resultStatus");
        result = field(raw, "result");
    }

    /** The text between "key={" and the "};" that ends the field (or the last "}"). */
    private static String field(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        // The "};" search starts after the prefix. The last field has no ";" and ends at the last
        // "}". For example, "resultStatus={9000};memo={}" gives "9000".
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        // end < start when the only "}" comes before the value, which gives "".
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
