/*
 * Three encoding modes with no fields or behaviour beyond their declared order.
 */
package unnamed;

/**
 * 编码模式
 */
public enum EncodingMode {
    NUMERIC,
    ALPHA,
    ISO_IEC_646
}
