package model

/**
 * A record on the multi-delete screen with its selection state.
 */
class RecordModel(val item: RecordFileItem, var isChecked: Boolean = false) {
    val file: RecordFileItem get() = item

    /**
     * Alias for isChecked: reading or writing either one reads or writes the same flag.
     */
    var isSelected: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}
