/*
 * Three outcomes, in ordinal order: success, transient error and fatal error.
 */
package unnamed;

public enum ResultCode2 {

    //成功
    OK,
    TRANSIENT_ERROR,
    //失败
    FATAL_ERROR;

    ResultCode2() {
    }
}
