package app.widget

/** The widget's single config object; the frame listeners fetch it before storing each frame. */
object WidgetConfig {
    fun instance(): WidgetConfig = this
}
