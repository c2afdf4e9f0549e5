package app.carousel

import dralalio.launcher.R

class EllipsizeTask(
    private val repository: ItemRepository,
    private val measurer: TextMeasurer,
    private val segment: TextSegment,
    private val item: CarouselItem?,
) : (SimpleSheetModel.Builder) -> Unit {
    override fun invoke(builder: SimpleSheetModel.Builder) {
        builder.setTitle(R.string.button_more)
        // Pressing the button copies the segment's text and the item into the repository; building
        // the sheet changes nothing.
        SimpleSheetModel.Builder.setPositiveButtonRes(builder, R.string.button_show, 0, 0, false, { _, _, _ ->
            ItemRepository.applySegment(repository, segment, item)
        }, 14)
    }
}
