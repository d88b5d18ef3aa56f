package io.didomi.sdk

/**
 * View holder for section items
 */
internal class SectionViewHolder(
    private val binding: SectionItemBinding
) : BaseSectionViewHolder(binding) {
    fun bind(section: ListItem.Section) {
        // The binding root is the text view itself.
        binding.root.text = section.title
    }
}
