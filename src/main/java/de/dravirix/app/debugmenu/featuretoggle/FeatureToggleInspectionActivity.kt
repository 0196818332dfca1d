/*
 * Shows a debug screen that lists feature toggle inspections and opens one of them in detail. The
 * activity collects the view model's StateFlow and passes each state to
 * FeatureToggleInspectionScreen, with finish() as the exit callback. The screen keeps the selected
 * toggle identifier in local state. While it is null the overview list is shown; once it is set,
 * the detail view shows a metadata card and constraint groups separated by OR labels, and each
 * group's conditions are separated by AND labels. System back and the toolbar back button both
 * clear the selection first and only finish the activity when nothing is selected.
 */
package de.dravirix.app.debugmenu.featuretoggle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.divider.EDSAppDivider
import com.dravirix.moa.android.core.ui.composables.divider.EDSDividerStyle
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleConditionInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleConstraintGroupInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus
import de.dravirix.app.R

class FeatureToggleInspectionActivity : ComponentActivity() {

    /**
     * The view model is scoped to this activity, so its state and the service call made in its
     * init block survive configuration changes such as rotation.
     */
    private val viewModel by viewModels<FeatureToggleInspectionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars; the Scaffold padding applied further down keeps
        // it below the top bar and clear of the insets.
        enableEdgeToEdge()
        setContent {
            EDSAppTheme {
                // Collection pauses while the lifecycle is below STARTED, and each new state
                // object recomposes the whole screen.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                // finish() is only reached when no toggle is selected, because both back paths
                // clear the selection first.
                FeatureToggleInspectionScreen(uiState) { finish() }
            }
        }
    }
}

/**
 * Two-level navigation lives entirely in composition state: the overview when nothing is selected,
 * the detail view of one toggle otherwise.
 */
@Composable
fun FeatureToggleInspectionScreen(
    uiState: FeatureToggleInspectionUiState,
    onFinish: () -> Unit
) {
    // The selection is stored as an identifier rather than the inspection object, so a reloaded
    // state shows the fresh entry with the same identifier. Plain remember does not survive
    // activity recreation, so the screen returns to the overview after recreation.
    var selectedIdentifier by remember { mutableStateOf<String?>(null) }
    // find returns the first match, so duplicate identifiers resolve to the earlier entry. If
    // nothing matches, selectedToggle is null and the overview shows even though
    // selectedIdentifier is still set.
    val selectedToggle = uiState.toggles.find { it.identifier == selectedIdentifier }
    val colors = localColors.current
    val textStyles = localTextStyles.current
    // Intercepts system back with the same two-step rule as the toolbar button at 108: detail goes
    // to overview, and overview goes to onFinish. Both places must change together.
    BackHandler {
        if (selectedIdentifier != null) {
            selectedIdentifier = null
        } else {
            onFinish()
        }
    }
    // The title shows the selected toggle's identifier, or "Feature Toggles" on the overview, and
    // is cut to one line with an ellipsis.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    EDSAppText(
                        text = selectedToggle?.identifier ?: "Feature Toggles",
                        style = textStyles.title.emphasize.xxSmall,
                        color = colors.content.primary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = {
                    EDSAppMonoIconButton(
                        hierarchy = EDSAppMonoIconButtonHierarchy.TERTIARY,
                        painter = painterResource(id = R.drawable.ic_debug_arrow_back),
                        onClick = {
                            if (selectedIdentifier != null) {
                                selectedIdentifier = null
                            } else {
                                onFinish()
                            }
                        },
                        contentDescription = "Back"
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.page.background.primary,
                    navigationIconContentColor = colors.content.primary,
                    titleContentColor = colors.content.primary
                )
            )
        }
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            color = colors.page.background.primary
        ) {
            // The branch depends on the resolved toggle rather than the identifier, so a stale
            // identifier still falls back to the overview.
            if (selectedToggle == null) {
                // A row click only stores the identifier; the detail view appears on the next
                // recomposition.
                FeatureToggleOverviewContent(
                    toggles = uiState.toggles,
                    onToggleClick = { selectedIdentifier = it.identifier }
                )
            } else {
                FeatureToggleDetailContent(selectedToggle)
            }
        }
    }
}

@Composable
private fun FeatureToggleOverviewContent(
    toggles: List<FeatureToggleInspection>,
    onToggleClick: (FeatureToggleInspection) -> Unit
) {
    val colors = localColors.current
    val dimens = localDimens.current
    val textStyles = localTextStyles.current
    // An empty list shows a centred message instead of an empty LazyColumn.
    if (toggles.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimens.page.padding.md),
            contentAlignment = Alignment.Center
        ) {
            EDSAppText(
                text = "No FTS feature toggles found.",
                style = textStyles.paragraph.default.medium,
                color = colors.content.primary,
                textAlign = TextAlign.Center
            )
        }
    } else {
        // The two filters split the list by MALFORMED status and keep the original order, e.g. [A
        // active, B malformed, C inactive] gives valid [A, C] and malformed [B].
        val validToggles = toggles.filter { it.status != FeatureToggleInspectionStatus.MALFORMED }
        val malformedToggles = toggles.filter { it.status == FeatureToggleInspectionStatus.MALFORMED }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(dimens.page.padding.sm),
            verticalArrangement = Arrangement.spacedBy(dimens.container.gap.xs)
        ) {
            // Section headers appear only when at least one toggle is malformed. For the example
            // above the list becomes "Valid Toggles", A, C, "Malformed Toggles", B; with no
            // malformed toggles it is one flat list without headers.
            if (malformedToggles.isNotEmpty()) {
                item(key = "valid-title") {
                    OverviewSectionTitle(title = "Valid Toggles")
                }
                // The key prefixes keep a key unique across the two sections. LazyColumn needs
                // unique keys, so identifiers must still be unique within a section.
                items(
                    count = validToggles.size,
                    key = { "valid-"+validToggles[it].identifier },
                    itemContent = { FeatureToggleOverviewRow(validToggles[it]) { onToggleClick(validToggles[it]) } }
                )
                item(key = "malformed-title") {
                    OverviewSectionTitle(title = "Malformed Toggles")
                }
                items(
                    count = malformedToggles.size,
                    key = { "malformed-"+malformedToggles[it].identifier },
                    itemContent = { FeatureToggleOverviewRow(malformedToggles[it]) { onToggleClick(malformedToggles[it]) } }
                )
            } else {
                // Raw identifiers are used as keys here, so every identifier in the list must be
                // unique.
                items(
                    count = toggles.size,
                    key = { toggles[it].identifier },
                    itemContent = { FeatureToggleOverviewRow(toggles[it]) { onToggleClick(toggles[it]) } }
                )
            }
        }
    }
}

/**
 * Section heading; the top padding separates it from the card above.
 */
@Composable
private fun OverviewSectionTitle(title: String) {
    val dimens = localDimens.current
    val textStyles = localTextStyles.current
    val colors = localColors.current
    EDSAppText(
        text = title,
        style = textStyles.title.emphasize.xxxSmall,
        modifier = Modifier.fillMaxWidth().padding(top = dimens.container.padding.xs),
        maxLines = 1,
        color = colors.content.primary
    )
}

/**
 * The whole card is one click target, with the Button role for accessibility services; the
 * identifier and optional FTS id sit on the left and the status pill on the right.
 */
@Composable
private fun FeatureToggleOverviewRow(
    inspection: FeatureToggleInspection,
    onClick: () -> Unit
) {
    InspectionCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
    ) {
        val dimens = localDimens.current
        val textStyles = localTextStyles.current
        val colors = localColors.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.container.padding.md),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the remaining width, so a long identifier wraps
            // instead of pushing the status label off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(dimens.container.gap.xxxs)
            ) {
                EDSAppText(
                    text = inspection.identifier,
                    style = textStyles.title.emphasize.xxxSmall,
                    color = colors.content.primary
                )
                // The FTS id line is only shown when ftsId is non-null.
                inspection.ftsId?.let {
                    EDSAppText(
                        text = "FTS id: $it",
                        style = textStyles.label.default.small,
                        color = colors.content.secondary
                    )
                }
            }
            StatusLabel(inspection)
        }
    }
}

/**
 * Detail view: the metadata card comes first, then one card for each constraint group, with "OR"
 * separators between the groups.
 */
@Composable
private fun FeatureToggleDetailContent(inspection: FeatureToggleInspection) {
    val dimensions = localDimens.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(dimensions.page.padding.sm),
        verticalArrangement = Arrangement.spacedBy(dimensions.container.gap.sm)
    ) {
        item { ToggleMetadataCard(inspection) }
        // The metadata card above is still shown when there are no groups; only this message
        // replaces the group cards.
        if (inspection.constraintGroups.isEmpty()) {
            item {
                EDSAppText(
                    text = "No constraint groups",
                    style = localTextStyles.current.paragraph.default.medium,
                    color = localColors.current.content.secondary
                )
            }
        }
        // Each index after the first emits a separator before its group, e.g. three groups give
        // group-0, or-1, group-1, or-2, group-2. Index-based keys stay unique.
        inspection.constraintGroups.forEachIndexed { index, group ->
            if (index > 0) {
                item(key = "or-$index") { SeparatorLabel(text = "OR") }
            }
            item(key = "group-$index") { ConstraintGroupCard(group) }
        }
    }
}

/**
 * Fallback texts fill in missing values: payloadEnabled null becomes "Unknown" and ftsId null
 * becomes "None". The Error line only appears when errorReason is set.
 */
@Composable
private fun ToggleMetadataCard(inspection: FeatureToggleInspection) {
    InspectionCard(modifier = Modifier.fillMaxWidth()) {
        val dimens = localDimens.current
        val textStyles = localTextStyles.current
        val colors = localColors.current
        Column(
            modifier = Modifier.padding(dimens.container.padding.md),
            verticalArrangement = Arrangement.spacedBy(dimens.container.gap.xxs)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                EDSAppText(
                    text = inspection.identifier,
                    style = textStyles.title.emphasize.xxSmall,
                    modifier = Modifier.weight(1f),
                    color = colors.content.primary
                )
                StatusLabel(inspection)
            }
            // A non-null payloadEnabled is shown as "true" or "false" through toString.
            MetadataLine(
                label = "Payload enabled",
                value = inspection.payloadEnabled?.toString() ?: "Unknown"
            )
            MetadataLine("FTS id", inspection.ftsId ?: "None")
            inspection.errorReason?.let { MetadataLine("Error", it) }
        }
    }
}

/**
 * The group name falls back to "Unnamed group". The description and error lines are optional, and
 * conditions are stacked with "AND" separators between them.
 */
@Composable
private fun ConstraintGroupCard(inspection: FeatureToggleConstraintGroupInspection) {
    InspectionCard(modifier = Modifier.fillMaxWidth()) {
        val dimensions = localDimens.current
        val textStyles = localTextStyles.current
        val colors = localColors.current
        Column(
            modifier = Modifier.padding(dimensions.container.padding.md),
            verticalArrangement = Arrangement.spacedBy(dimensions.container.gap.xs)
        ) {
            EDSAppText(
                text = inspection.name ?: "Unnamed group",
                style = textStyles.title.emphasize.xxxSmall,
                color = colors.content.primary
            )
            inspection.description?.let { MetadataLine("Description", it) }
            // The enum constant name is shown as-is, e.g. MATCH or NO_MATCH.
            MetadataLine("Group result", inspection.matchResult.name)
            inspection.errorReason?.let { MetadataLine("Error", it) }
            // The conditions sit inside a plain Column within one lazy item, so all of a group's
            // conditions are composed together rather than lazily.
            inspection.conditions.forEachIndexed { index, condition ->
                if (index > 0) {
                    SeparatorLabel(text = "AND")
                }
                ConditionCard(condition)
            }
        }
    }
}

/**
 * A nested card with the secondary background. It uses the same border as InspectionCard but has
 * no clip and no click handling.
 */
@Composable
private fun ConditionCard(inspection: FeatureToggleConditionInspection) {
    val colors = localColors.current
    val dimensions = localDimens.current
    val textStyles = localTextStyles.current
    val cardShape = RoundedCornerShape(dimensions.container.radius.sm)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colors.container.background.secondary,
                shape = cardShape
            )
            .border(
                width = dimensions.container.border.xs,
                color = colors.container.border.tertiary,
                shape = cardShape
            )
            .padding(dimensions.container.padding.xs),
        verticalArrangement = Arrangement.spacedBy(dimensions.container.gap.xxxs)
    ) {
        // Builds one sentence from the condition, e.g. type "Platform", operator "eq" and expected
        // "DE" give "Platform equals DE".
        EDSAppText(
            text = "${inspection.conditionType} ${inspection.operatorDisplayName()} ${inspection.expectedValue}",
            style = textStyles.paragraph.emphasize.medium,
            color = colors.content.primary
        )
        // A null current value is shown as "Unavailable".
        MetadataLine("Current", inspection.currentValue ?: "Unavailable")
        MetadataLine("Result", inspection.matchResult.name)
        inspection.errorReason?.let { MetadataLine("Error", it) }
    }
}

@Composable
private fun StatusLabel(inspection: FeatureToggleInspection) {
    val colors = localColors.current
    val dimens = localDimens.current
    val textStyles = localTextStyles.current
    // The label text and colour come from statusUiModel(); the colour key ACTIVE maps to the
    // success tone and INACTIVE to the danger tone, with inverted text on top.
    val model = inspection.statusUiModel()
    val backgroundColor = when (model.color) {
        FeatureToggleInspectionStatusColor.ACTIVE -> colors.content.success
        FeatureToggleInspectionStatusColor.INACTIVE -> colors.content.danger
    }
    // The background comes before the padding in the modifier chain, so the full-radius pill also
    // covers the padded area around the text.
    EDSAppText(
        text = model.label,
        style = textStyles.label.emphasize.small,
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimens.container.radius.full)
            )
            .padding(
                horizontal = dimens.container.padding.xs,
                vertical = dimens.container.padding.xxxs
            ),
        maxLines = 1,
        color = colors.content.inverted
    )
}

/**
 * Label above value in a small stacked pair, reused by every card for key/value lines.
 */
@Composable
private fun MetadataLine(label: String, value: String) {
    val dimens = localDimens.current
    val textStyles = localTextStyles.current
    val colors = localColors.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dimens.container.gap.xxxxs),
        horizontalAlignment = Alignment.Start
    ) {
        EDSAppText(
            text = label,
            style = textStyles.label.default.small,
            color = colors.content.secondary
        )
        EDSAppText(
            text = value,
            style = textStyles.paragraph.default.small,
            color = colors.content.primary
        )
    }
}

@Composable
private fun SeparatorLabel(text: String) {
    val colors = localColors.current
    val dimens = localDimens.current
    val textStyles = localTextStyles.current
    // The two dividers each have weight 1f, so they split the leftover width equally and keep the
    // label centred.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EDSAppDivider(
            modifier = Modifier.weight(1f),
            style = EDSDividerStyle.EMPHASIZED
        )
        // The first padding sits outside the background and leaves a gap to the dividers; the
        // second sits inside it and pads the text within the pill.
        EDSAppText(
            text = text,
            style = textStyles.label.emphasize.small,
            modifier = Modifier
                .padding(horizontal = dimens.container.padding.xs)
                .background(
                    color = colors.content.primary,
                    shape = RoundedCornerShape(dimens.container.radius.full)
                )
                .padding(
                    horizontal = dimens.container.padding.xs,
                    vertical = dimens.container.padding.xxxs
                ),
            maxLines = 1,
            color = colors.content.inverted
        )
        EDSAppDivider(
            modifier = Modifier.weight(1f),
            style = EDSDividerStyle.EMPHASIZED
        )
    }
}

/**
 * Shared card frame. The caller's modifier comes first, so size and click handling come from the
 * caller. The clip, background and border then share one rounded shape, so content cannot draw
 * past the corners.
 */
@Composable
private fun InspectionCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val colors = localColors.current
    val dimens = localDimens.current
    val cardShape: Shape = RoundedCornerShape(dimens.container.radius.sm)
    Box(
        modifier = modifier
            .clip(cardShape)
            .background(
                color = colors.container.background.primary,
                shape = cardShape
            )
            .border(
                width = dimens.container.border.xs,
                color = colors.container.border.tertiary,
                shape = cardShape
            ),
        contentAlignment = Alignment.TopStart
    ) { content() }
}

/**
 * The operator is lowercased before matching, so "EQ" and "eq" both give "equals". Unknown
 * operators are returned unchanged in their original case.
 */
private fun FeatureToggleConditionInspection.operatorDisplayName(): String {
    return when (operator.lowercase()) {
        "eq" -> "equals"
        "ne" -> "does not equal"
        "gt" -> "greater than"
        "ge" -> "greater than or equal to"
        "lt" -> "lower than"
        "le" -> "lower than or equal to"
        "in" -> "is in"
        "not_in" -> "is not in"
        else -> operator
    }
}

/**
 * Preview data with one toggle for each status. The malformed entry has null payloadEnabled and no
 * groups, so the "Unknown" and "No constraint groups" fallbacks are exercised. The detail previews
 * below index into this list by position.
 */
private fun sampleToggles(): List<FeatureToggleInspection> = listOf(
    FeatureToggleInspection(
        identifier = "FTS_TEST_ENABLED",
        ftsId = "6a3eb2a50ecb6d9efea2bcd1",
        payloadEnabled = true,
        true,
        status = FeatureToggleInspectionStatus.ACTIVE,
        errorReason = null,
        constraintGroups = listOf(sampleGroup(FeatureToggleInspectionMatchResult.MATCH)),
    ),
    FeatureToggleInspection(
        identifier = "FTS_TEST_DISABLED",
        ftsId = "6a3eb2a50ecb6d9efea2bcd2",
        payloadEnabled = false,
        false,
        status = FeatureToggleInspectionStatus.INACTIVE,
        errorReason = null,
        constraintGroups = listOf(sampleGroup(FeatureToggleInspectionMatchResult.NO_MATCH)),
    ),
    FeatureToggleInspection(
        identifier = "FTS_TEST_MALFORMED",
        ftsId = "6a3eb2a50ecb6d9efea2bcd3",
        payloadEnabled = null,
        false,
        status = FeatureToggleInspectionStatus.MALFORMED,
        errorReason = "Missing constraintGroups",
        constraintGroups = emptyList(),
    ),
)
/**
 * The first condition is always MATCH and the second takes the given result, so a NO_MATCH group
 * shows one matching and one non-matching condition.
 */
private fun sampleGroup(matchResult: FeatureToggleInspectionMatchResult): FeatureToggleConstraintGroupInspection {
    return FeatureToggleConstraintGroupInspection(
        name = "Android DE",
        description = "Android users in Germany",
        matchResult = matchResult,
        errorReason = null,
        conditions = listOf(
            FeatureToggleConditionInspection(
                conditionType = "Platform",
                operator = "eq",
                expectedValue = "DE",
                currentValue = "DE",
                matchResult = FeatureToggleInspectionMatchResult.MATCH,
                errorReason = null,
            ),
            FeatureToggleConditionInspection(
                conditionType = "OsType",
                operator = "eq",
                expectedValue = "Android",
                currentValue = "Android",
                matchResult = matchResult,
                errorReason = null,
            ),
        ),
    )
}

/**
 * The sample list contains a MALFORMED toggle, so this preview shows the sectioned overview.
 */
@Preview(showBackground = true)
@Composable
private fun FeatureToggleOverviewPopulatedPreview() {
    EDSAppTheme {
        FeatureToggleInspectionScreen(
            uiState = FeatureToggleInspectionUiState(toggles = sampleToggles()),
            onFinish = {}
        )
    }
}

/**
 * An empty list shows the "No FTS feature toggles found." message.
 */
@Preview(showBackground = true)
@Composable
private fun FeatureToggleOverviewEmptyPreview() {
    EDSAppTheme {
        FeatureToggleInspectionScreen(
            uiState = FeatureToggleInspectionUiState(toggles = emptyList()),
            onFinish = {}
        )
    }
}

/**
 * The detail previews render FeatureToggleDetailContent directly, without the Scaffold or top bar;
 * index 0 is the active sample.
 */
@Preview(showBackground = true)
@Composable
private fun FeatureToggleDetailActivePreview() {
    EDSAppTheme {
        FeatureToggleDetailContent(sampleToggles()[0])
    }
}

@Preview(showBackground = true)
@Composable
private fun FeatureToggleDetailInactivePreview() {
    EDSAppTheme {
        FeatureToggleDetailContent(sampleToggles()[1])
    }
}

@Preview(showBackground = true)
@Composable
private fun FeatureToggleDetailMalformedPreview() {
    EDSAppTheme {
        FeatureToggleDetailContent(sampleToggles()[2])
    }
}
