/*
 * Holder that only passes its widget runner to WidgetHolder and adds no behaviour.
 */
package unnamed;

public final class WrapperHolder extends WidgetHolder {
    public WrapperHolder(WidgetRunnerBase widgetRunner) {
        super(widgetRunner);
    }
}
