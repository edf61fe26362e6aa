package dradanor;

/**
 * ViewUtilsKt 门面的基类
 */
public class ViewUtilsBase {

    ViewUtilsBase() {
    }
}
