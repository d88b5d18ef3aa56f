/*
 * Builds the item lists for the purposes list screen and the single-purpose detail screen, and
 * turns toggle and bulk actions into changes to the user's purpose and vendor choices through
 * inherited helpers and userChoicesInfoProvider. Each user-facing change ends with
 * notifyChoicesChanged. Two mutable fields hold navigation state: focusedIndex, the focused
 * purpose, and itemCount, which buildItems seeds once with the list position of the first
 * actionable row. moveToNextPurpose and moveToPreviousPurpose then shift both fields together, so
 * buildItems must run before navigation starts for itemCount to point into the list.
 */
package io.didomi.sdk

import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.purpose.common.model.PurposeCategory
import io.didomi.sdk.view.mobile.DidomiToggle
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PurposesViewModel @Inject constructor(
    apiEventsRepository: ApiEventsRepository,
    configurationRepository: ConfigurationRepository,
    consentRepository: ConsentRepository,
    contextHelper: ContextHelper,
    eventsRepository: EventsRepository,
    languagesHelper: LanguagesHelper,
    userChoicesInfoProvider: UserChoicesInfoProvider,
    userStatusRepository: UserStatusRepository,
    uiProvider: UiProvider,
    vendorRepository: VendorRepository,
    logoProvider: LogoProvider,
    navigationManager: NavigationManager
) : PreferencesViewModel(
    apiEventsRepository,
    configurationRepository,
    consentRepository,
    contextHelper,
    eventsRepository,
    languagesHelper,
    userChoicesInfoProvider,
    userStatusRepository,
    uiProvider,
    vendorRepository,
    logoProvider,
    navigationManager
) {

    /**
     * -1 means no purpose is focused yet; the first moveToNextPurpose call brings it to 0.
     */
    private var focusedIndex: Int = -1
    /**
     * Zero until buildItems seeds it; buildItems only writes it while it is still zero.
     */
    private var itemCount: Int = 0

    /**
     * Always starts with a Header; when no purpose is selected the list holds only that Header and
     * no Footer, because every later row, the Footer included, is added inside the let.
     */
    @SuppressWarnings("NestedBlockDepth")
    fun buildPurposeDetailItems(): List<DetailItem> {
        val items = mutableListOf<DetailItem>()
        items.add(DetailItem.Header());
        (selectedPurpose.value)?.let { purpose ->
            val description = getPurposeName(purpose)
            items.add(DetailItem.Title(description))
            // The legal section is skipped when the legal text is blank; its title is the generic
            // legal-description label, and the text itself follows as a Description.
            selectedPurposeLegalDescription.takeIf { it.isNotBlank() }?.let {
                items.add(DetailItem.SectionTitle(getPurposeLegalDescription()))
                items.add(DetailItem.Description(it))
            }

            selectedPurposeIllustrations.takeIf { it.isNotEmpty() }?.let { illustrations ->
                items.add(DetailItem.SectionTitle(purposeIllustrationExplanation))
                // Each illustration but the last gets a trailing newline, so three illustrations
                // give "a\n", "b\n" and "c".
                illustrations.forEachIndexed { index, illustration ->
                    items.add(
                        DetailItem.Description(
                            if (index < illustrations.lastIndex) {
                                illustration +
                                    "\n"
                            } else {
                                illustration
                            }
                        )
                    )
                }
            }

            // An Info row appears only when the section is visible and the purpose yields a
            // non-null info text.
            if (isConsentInfoVisible()) {
                getConsentInfoText(purpose)?.let { objectToProcessing ->
                    items.add(
                        DetailItem.Info(
                            languagesHelper.getString("consent", TextCase.UPPER_CASE),
                            objectToProcessing,
                            PurposeInfoType.PurposeConsent
                        )
                    )
                }
            }

            if (isLegitimateInterestInfoVisible()) {
                getLegitimateInterestInfoText(purpose)?.let { objectToLI ->
                    items.add(
                        DetailItem.Info(
                            languagesHelper.getString("legitimate_interest", TextCase.UPPER_CASE),
                            objectToLI,
                            PurposeInfoType.PurposeLI
                        )
                    )
                }
            }

            items.add(DetailItem.Footer())
        }
        return items
    }

    /**
     * Maps the checked state to the translated on or off status text for objecting to legitimate
     * interest.
     */
    private fun getObjectToLegitimateInterestStatus(isChecked: Boolean): String {
        val resId = if (isChecked) "object_to_legitimate_interest_status_on" else "object_to_legitimate_interest_status_off"
        return languagesHelper.getString(resId)
    }

    /**
     * Essential purposes show the essential label whatever isChecked is; otherwise the on or off
     * consent label is returned.
     */
    fun getPurposeConsentLabel(purpose: Purpose, isChecked: Boolean) = when {
        purpose.isEssential -> this.essentialPurposeLabel
        isChecked -> languagesHelper.getString("consent_on")
        else -> languagesHelper.getString("consent_off")
    }

    /**
     * Same rule as getPurposeConsentLabel, kept private for getConsentDescription.
     */
    private fun getConsentText(purpose: Purpose, isChecked: Boolean) = when {
        (purpose.isEssential) -> this.essentialPurposeLabel
        isChecked -> languagesHelper.getString("consent_on")
        else -> languagesHelper.getString("consent_off")
    }

    /**
     * Joins the status text and the info text as "status - info"; when the purpose has no consent
     * info text only the status text is returned.
     */
    fun getConsentDescription(purpose: Purpose, isChecked: Boolean): String {
        val optionText = getConsentText(purpose, isChecked)
        val objectText = getConsentInfoText(purpose)
        return objectText?.let {
            String.format("%s - %s", optionText, it)
        } ?: run {
            optionText
        }
    }

    /**
     * Same "status - info" joining as getConsentDescription, using the
     * object-to-legitimate-interest status text.
     */
    fun getLegitimateInterestDescription(purpose: Purpose, isChecked: Boolean): String {
        val optionText = getObjectToLegitimateInterestStatus(isChecked)
        val objectText = getLegitimateInterestInfoText(purpose)
        return objectText?.let {
            String.format("%s - %s", optionText, it)
        } ?: run {
            optionText
        }
    }

    /**
     * A purpose counts as enabled when it is in enabledPurposes or does not require consent and is
     * not in disabledPurposes.
     */
    fun isPurposeEnabled(purpose: Purpose) = PurposeListUtils.containsPurpose(
        enabledPurposes,
        purpose
    ) || (
        !PurposeListUtils.containsPurpose(disabledPurposes, purpose) &&
            !requiresConsent(purpose)
        )
    /**
     * Rows in order: Header, Title, optional Description, optional bulk section title and bulk
     * item, purposes section title, purpose items, optional additional data processing rows,
     * Footer. bulkActionSectionIndex stays Int.MIN_VALUE when there is neither a bulk item nor any
     * purpose, so itemCount is then left unseeded.
     */
    fun buildItems(): List<PurposeListItem> {
        val items = mutableListOf<PurposeListItem>()
        var bulkActionSectionIndex = Int.MIN_VALUE
        items.add(PurposeListItem.Header())
        items.add(PurposeListItem.Title(getViewAllPurposesLabel()))
        // The configured description is HTML; it is reduced to plain text and dropped if that text
        // is blank.
        HtmlUtils.parseHtml(purposesDescription).toString().takeIf { it.isNotBlank() }?.let {
            items.add(PurposeListItem.Description(it))
        }

        val purposesListItems = buildPurposeListItems()
        if (isBulkActionEnabled() && ConfigurationHelper.isBulkActionOnPurposesEnabled(configurationRepository)) {
            items.add(PurposeListItem.SectionTitle(getBulkActionSectionTitle()))
            // Read before the add, so this is the index of the bulk item itself: with a
            // Description present it is 4 (Header 0, Title 1, Description 2, section title 3).
            bulkActionSectionIndex = items.size
            items.add(buildBulkActionItem())
        } else if (purposesListItems.isNotEmpty()) {
            // Plus one skips the purposes section title added below, so this is the first purpose
            // row: with a Description present, size 3 gives 4.
            bulkActionSectionIndex = items.size + 1
        }

        items.add(PurposeListItem.SectionTitle(getSectionTitleOnPurposes()))
        items.addAll(purposesListItems)
        if (hasAdditionalDataProcessing()) {
            items.add(PurposeListItem.AdditionalDataProcessingText(getAdditionalDataProcessingListText()))
            items.add(PurposeListItem.SectionTitle(getAdditionalDataProcessingTitle()))
            // The index given to each entry is its position in additionalDataProcessing, not its
            // position in items.
            items.addAll(
                additionalDataProcessing.mapIndexed { index, dataProcessing ->
                    PurposeListItem.AdditionalDataProcessing(dataProcessing.name.trim(), index, dataProcessing)
                }
            )
        }
        items.add(PurposeListItem.Footer())
        // Seeds itemCount only on the first build, or after it was reset to zero, so rebuilding
        // the list does not undo navigation changes.
        if (itemCount == 0 && bulkActionSectionIndex >= 0) itemCount = bulkActionSectionIndex
        return items
    }

    /**
     * The bulk item shows as active only when areAllPurposesEnabled is true, and its status label
     * follows that state.
     */
    fun buildBulkActionItem(): PurposeListItem.BulkAction {
        val isBulkOptionActive = areAllPurposesEnabled()
        val bulkActionLabel = if (isBulkOptionActive) getPurposesOnLabel() else getPurposesOffLabel()
        return PurposeListItem.BulkAction(
            getBulkActionOnPurposesLabel(),
            bulkActionLabel,
            isBulkOptionActive
        )
    }

    /**
     * Toggle state comes from isPurposeEnabled, and the label from getPurposeConsentLabel, so
     * essential purposes show the essential label.
     */
    fun buildPurposeItem(purpose: Purpose) = purpose.let {
        val consent = isPurposeEnabled(purpose)
        val consentLabel = getPurposeConsentLabel(purpose, consent)
        PurposeListItem.PurposeItem(
            purpose,
            getPurposeName(purpose),
            consentLabel,
            consent
        )
    }

    /**
     * One PurposeItem per purpose, in the order of the purposes property.
     */
    fun buildPurposeListItems() = purposes.map { buildPurposeItem(it) }

    fun trackViewPurposesClick() {
        sendEvent(PreferencesClickViewPurposesEvent())
    }

    /**
     * Converts availablePurposes, stores the result with updatePurposes and returns the purposes
     * property read after that update.
     */
    override fun loadPurposes(): List<Purpose> {
        updatePurposes(PurposeUtils.toPurposeList(availablePurposes))
        return purposes
    }

    /**
     * Pushes the current consent and legitimate interest vendor sets to the provider, then saves
     * consents and legitimate interests, then updates the user choices.
     */
    override fun refreshViews() {
        userChoicesInfoProvider.setConsentVendors(consentVendors)
        userChoicesInfoProvider.setLegitimateInterestVendors(legitimateInterestVendors)
        saveConsents()
        saveLegitimateInterests()
        updateUserChoices()
    }

    /**
     * Every consent purpose and vendor is enabled; legitimate interest follows the
     * agreeToAllIncludesLegitimateInterest setting, and when it is off every legitimate interest
     * purpose ends up in the disabled set.
     */
    override fun updateForConsentState() {
        setAllConsentPurposes()
        enableConsentVendors()

        if (configurationRepository.appConfiguration.preferences.agreeToAllIncludesLegitimateInterest) {
            enableLegitimateInterestVendors()
            setAllLegitimateInterestPurposes()
        } else {
            disableLegitimateInterestVendors()
            resetToConsentDefaults()
        }
    }

    /**
     * Turns everything off: consent purposes disabled, legitimate interest purposes reset to all
     * disabled, and both vendor groups disabled.
     */
    override fun resetPurposeState() {
        clearConsentPurposes()
        resetToConsentDefaults()
        disableConsentVendors()
        disableLegitimateInterestVendors()
    }

    override val essentialPurposeLabel: String
        get() = languagesHelper.getLocalizedString("essential_purpose_label")

    /**
     * Sorts the given list in place by category order, so the list must be mutable at runtime.
     */
    override fun sortPurposes(purposes: List<Purpose>, categories: List<PurposeCategory>) {
        Collections.sort(purposes, PurposeCategoryComparator(categories))
    }

    override val purposeIllustrationExplanation: String
        get() = languagesHelper.getLocalizedString("purpose_illustration_explanation", TextCase.UPPER_CASE)

    fun getReadMoreLabel(): String {
        return languagesHelper.getString("read_more")
    }

    fun getSectionTitleOnPurposes(): String {
        return languagesHelper.getString("section_title_on_purposes", TextCase.UPPER_CASE)
    }

    fun getBulkActionOnPurposesLabel(): String {
        return languagesHelper.getTranslatedString(
            configurationRepository.appConfiguration.preferences.content.bulkActionOnPurposes,
            "bulk_action_on_purposes"
        )
    }

    fun getBulkActionSectionTitle(): String {
        return languagesHelper.getString("bulk_action_section_title", TextCase.UPPER_CASE)
    }

    fun getPurposesOnLabel(): String {
        return languagesHelper.getString("purposes_on")
    }

    fun getPurposesOffLabel(): String {
        return languagesHelper.getString("purposes_off")
    }
    fun getViewAllPurposesLabel(): String {
        val label = configurationRepository.appConfiguration.preferences.content.viewAllPurposes
        return languagesHelper.getTranslatedString(label, "view_all_purposes", TextCase.UPPER_CASE)
    }

    fun getPurposeLegalDescription(): String {
        return languagesHelper.getString("purpose_legal_description", TextCase.UPPER_CASE)
    }

    fun getObjectToLegitimateInterestText(): String {
        return languagesHelper.getString("object_to_legitimate_interest")
    }

    fun getSettingsLabel(): String {
        return languagesHelper.getString("settings", TextCase.UPPER_CASE)
    }

    fun getAdditionalDataProcessingListText(): String {
        return languagesHelper.getLocalizedString("list_of_additional_data_processing_on_purposes")
    }

    fun getAdditionalDataProcessingTitle(): String {
        return languagesHelper.getLocalizedString("additional_data_processing", TextCase.UPPER_CASE)
    }

    fun moveToNextPurpose(): Boolean {
        // Bounded by the purpose count; with an empty list, size - 1 is -1 and focus never moves.
        return if (focusedIndex < purposes.size - 1) {
            // Both fields rise together, so after buildItems seeds itemCount to 4 the first move
            // gives focusedIndex 0 and itemCount 5.
            itemCount++
            focusedIndex++
            true
        } else {
            false
        }
    }

    /**
     * Stops at index 0, so focus never returns to the unfocused value -1 this way.
     */
    fun moveToPreviousPurpose(): Boolean {
        return if (focusedIndex > 0) {
            focusedIndex--
            itemCount--
            true
        } else {
            false
        }
    }

    /**
     * True when the selected purpose has a legal description or illustrations; otherwise, or with
     * no selected purpose, the answer comes from hasConsentOrLegitimateInterest.
     */
    fun hasPurposeDetails(): Boolean {
        (selectedPurpose.value)?.let { purpose ->
            if (purpose.descriptionLegal.isNullOrBlank().not() ||
                purpose.illustrations.isNullOrEmpty().not()
            ) return true
        }
        return hasConsentOrLegitimateInterest()
    }

    /**
     * Does nothing without a selected purpose; otherwise updates the purpose consent and the
     * toggle state before notifying.
     */
    fun onConsentToggleChanged(isChecked: Boolean) {
        val purpose = (selectedPurpose.value) ?: return
        if (isChecked) {
            enablePurposeConsent(purpose)
            setConsentToggleState(DidomiToggle.DidomiToggleState.ENABLED)
        } else {
            disablePurposeConsent(purpose)
            setConsentToggleState(DidomiToggle.DidomiToggleState.DISABLED)
        }
        notifyChoicesChanged()
    }

    /**
     * The toggle means objection, so checking it disables legitimate interest for the purpose and
     * sets the toggle state to DISABLED.
     */
    fun onLegitimateInterestToggleChanged(isChecked: Boolean) {
        val purpose = (selectedPurpose.value) ?: return
        if (isChecked) {
            disablePurposeLegitimateInterest(purpose)
            setLegitimateInterestToggleState(DidomiToggle.DidomiToggleState.DISABLED)
        } else {
            enablePurposeLegitimateInterest(purpose)
            setLegitimateInterestToggleState(DidomiToggle.DidomiToggleState.ENABLED)
        }
        notifyChoicesChanged()
    }

    /**
     * Needs the legitimate interest button to be visible and at least one of the two info sections
     * to be shown.
     */
    private fun hasConsentOrLegitimateInterest() =
        this.isLegitimateInterestButtonVisible && (isConsentInfoVisible() || isLegitimateInterestInfoVisible())

    /**
     * Selects or deselects the purpose for the checked state, then notifies.
     */
    fun setPurposeConsent(purpose: Purpose, isChecked: Boolean) {
        if (isChecked) {
            selectPurpose(purpose)
        } else {
            deselectPurpose(purpose)
        }
        notifyChoicesChanged()
    }

    /**
     * Notifies even when the agree or disagree call swallowed a DidomiNotReadyException.
     */
    fun onAllPurposesToggled(isChecked: Boolean) {
        if (isChecked) {
            agreeToAllPurposes()
        } else {
            disagreeToAllPurposes()
        }
        notifyChoicesChanged()
    }

    fun getFocusedIndex(): Int {
        return focusedIndex
    }

    /**
     * All legitimate interest purposes go into the disabled set and none stay enabled;
     * toMutableSet hands the provider new sets.
     */
    private fun resetToConsentDefaults() {
        userChoicesInfoProvider.setDisabledLegitimatePurposes(legitimateInterestPurposes.toMutableSet())
        userChoicesInfoProvider.setEnabledLegitimatePurposes(mutableSetOf())
    }

    /**
     * Every consent purpose enabled and none disabled.
     */
    private fun setAllConsentPurposes() {
        userChoicesInfoProvider.setDisabledPurposes(mutableSetOf())
        userChoicesInfoProvider.setEnabledPurposes(consentPurposes.toMutableSet())
    }

    /**
     * Every legitimate interest purpose enabled and none disabled.
     */
    private fun setAllLegitimateInterestPurposes() {
        userChoicesInfoProvider.setDisabledLegitimatePurposes(mutableSetOf())
        userChoicesInfoProvider.setEnabledLegitimatePurposes(legitimateInterestPurposes.toMutableSet())
    }

    /**
     * Every consent purpose disabled and none enabled.
     */
    private fun clearConsentPurposes() {
        userChoicesInfoProvider.setDisabledPurposes(consentPurposes.toMutableSet())
        userChoicesInfoProvider.setEnabledPurposes(mutableSetOf())
    }

    companion object
    /**
     * The event is only sent when enabling succeeds; a DidomiNotReadyException is printed and not
     * rethrown.
     */
    private fun agreeToAllPurposes() {
        try {
            enableAllConsentAndLI()
            sendEvent(PreferencesClickAgreeToAllPurposesEvent())
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    /**
     * Current itemCount, including any moves made since buildItems seeded it.
     */
    fun getItemCount(): Int = itemCount

    /**
     * Mirrors agreeToAllPurposes: the event follows a successful disable, and a
     * DidomiNotReadyException is printed and swallowed.
     */
    private fun disagreeToAllPurposes() {
        try {
            disableAllConsentAndLI()
            sendEvent(PreferencesClickDisagreeToAllPurposesEvent())
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the value as given, with no range check; -1 matches the initial unfocused state.
     */
    fun setFocusedIndex(focusedIndex: Int) {
        this.focusedIndex = focusedIndex
    }

    /**
     * Stores the value as given; setting zero lets the next buildItems seed it again.
     */
    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }
}
