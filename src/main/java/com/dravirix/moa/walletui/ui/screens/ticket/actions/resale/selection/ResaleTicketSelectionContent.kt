/*
 * Renders the resale ticket-selection step: a scaffold with a continue button in its footer, above
 * a lazy list holding the page title, the event card, a section heading and one bordered card per
 * group of tickets. The caller owns all selection, loading and error state and passes it in. Each
 * tap on a selectable row goes back through onTicketClicked, and the screen changes only when the
 * caller sends new data. Three plain builder functions turn a ticket's seating fields and
 * personalization data into a row's overline, headline and supporting text, skipping blank parts.
 * The preview functions feed fixed sample groups through a themed wrapper so that order headers,
 * the invalid-order hint, disabled rows and the error state can each be seen.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.list.EDSAppListItemCondition
import com.dravirix.moa.android.core.ui.composables.list.EDSAppListMultiActionItem
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.common.takeIfNotBlank
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.UIConstants
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.GroupKey
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi

/**
 * The function holds no state of its own, so every change to the screen comes from new arguments.
 * onError is the error value itself, not a callback, and ResaleFlowScaffold receives it unchanged
 * along with onErrorDismissed. The cards appear in the iteration order of
 * ticketsGroupedByOrderIdWithSelectionInfo. hasSelectedTickets is taken as given and not worked
 * out from the map, so the caller must keep it in step with the isSelected flags.
 */
@Composable
internal fun ResaleTicketSelectionContent(
    pageTitle: String,
    sectionTitle: String,
    sectionDescription: String,
    event: ResaleEventInfoUi,
    ticketsGroupedByOrderIdWithSelectionInfo: Map<GroupKey, List<FanSaleTicketSelectionInfo>>,
    hasSelectedTickets: Boolean,
    buttonText: String,
    isLoading: Boolean,
    onSubmitTicketsToResale: () -> Unit,
    onTicketClicked: (FanSaleTicketInfo) -> Unit,
    onCloseDialog: () -> Unit,
    modifier: Modifier = Modifier,
    onError: SDKException?,
    onErrorDismissed: () -> Unit,
) {
    // The footer goes to the scaffold apart from the body, so the continue button stays outside
    // the scrolling list. The body lambda receives innerPadding, which the list applies before its
    // own horizontal page padding. The button is enabled only while hasSelectedTickets is true.
    ResaleFlowScaffold(
        onCloseDialog = onCloseDialog,
        modifier = modifier,
        onError = onError,
        onErrorDismissed = onErrorDismissed,
        footerContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(EDSAppTheme.localColors.page.background.primary)
                    .padding(EDSAppTheme.localDimens.page.padding.xxs),
                contentAlignment = Alignment.TopStart,
            ) {
                // "Continue" button at the footer of the view
                EDSAppSquareButton(
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = buttonText,
                    isEnabled = hasSelectedTickets,
                    isLoading = isLoading,
                    buttonSize = ButtonSize.MEDIUM,
                    onClick = onSubmitTicketsToResale,
                )
            }
        },
    ) { innerPadding ->
        // Localized labels for seat info (used in buildTicketOverline and buildTicketHeadline)
        val labelEntrance = rememberLocalizedTextRes(WalletTextRes.seatinfo_entrance)
        // These label lookups run once per body composition, outside the LazyColumn, and every row
        // builder below reuses the same strings instead of looking them up for each ticket.
        val labelStand = rememberLocalizedTextRes(WalletTextRes.seatinfo_stand)
        val labelSector = rememberLocalizedTextRes(WalletTextRes.seatinfo_sector)
        val labelAccess = rememberLocalizedTextRes(WalletTextRes.seatinfo_access)
        // Area, row, table and seat labels go to buildTicketHeadline; entrance, stand, sector and
        // access labels go to buildTicketOverline.
        val labelArea = rememberLocalizedTextRes(WalletTextRes.seatinfo_area)
        val labelRow = rememberLocalizedTextRes(WalletTextRes.seatinfo_row)
        val labelTable = rememberLocalizedTextRes(WalletTextRes.seatinfo_table)
        val labelSeat = rememberLocalizedTextRes(WalletTextRes.seatinfo_seat)

        // The bottom content padding adds UIConstants.NAVIGATION_BAR_HEIGHT to the xs page
        // padding, so the last card can scroll further up by that height. Items are spaced by the
        // md container gap. Compose requires item keys to be unique within a LazyColumn, so the
        // fixed keys of the first three items must never match a key built from a group below.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = EDSAppTheme.localDimens.page.padding.xxs),
            verticalArrangement = Arrangement.spacedBy(
                EDSAppTheme.localDimens.container.gap.md,
            ),
            contentPadding = PaddingValues(
                top = EDSAppTheme.localDimens.page.padding.xxs,
                bottom = EDSAppTheme.localDimens.page.padding.xs
                    .plus(UIConstants.NAVIGATION_BAR_HEIGHT),
            ),

            ) {
            // Page title
            item(key = "pageTitle") {
                EDSAppText(
                    text = pageTitle,
                    textStyle = EDSAppTheme.localTextStyles.title.emphasize.medium,
                    color = EDSAppTheme.localColors.content.primary,
                )
            }

            // Event card
            item(key = "eventCard") {
                // Only the event's display strings and image URL are passed on. eventImageUrl may
                // be null, as it is in the preview.
                ResaleEventCard(
                    eventName = event.eventName,
                    eventDate = event.eventDate,
                    eventLocation = event.eventLocation,
                    imageUrl = event.eventImageUrl,
                )
            }

            // "Select a ticket!" title
            item(key = "selectTicketTitle") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        EDSAppTheme.localDimens.container.gap.xxxs,
                    ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This spacer sits inside the heading column, so the extra xxl space above the
                    // section title is added on top of the md gap the list already puts between
                    // items.
                    VerticalSpacer(space = EDSAppTheme.localDimens.container.gap.xxl)
                    EDSAppText(
                        text = sectionTitle,
                        textStyle = EDSAppTheme.localTextStyles.title.emphasize.small,
                        color = EDSAppTheme.localColors.content.primary,
                    )
                    EDSAppText(
                        text = sectionDescription,
                        textStyle = EDSAppTheme.localTextStyles.subtitle.default.small,
                        color = EDSAppTheme.localColors.content.secondary,
                    )
                }
            }

            // Multi-select ticket list (grouped by order id)
            val orderBlocks = ticketsGroupedByOrderIdWithSelectionInfo.keys.count {
                // This counts group keys, not distinct orders: keys with the same orderId but
                // different tdlPositionId count once each. Example: the multiple-positions preview
                // has (8405522, pos_1) and (8405522, pos_2), which gives 2 and so shows headers
                // even though both groups belong to one order.
                it.orderId != null
            }
            // Headers appear only when more than one group has a non-null orderId. With one such
            // group or none, the cards show with no header. Groups whose orderId is null never get
            // a header, even when this flag is true.
            val renderOrderHeaders = orderBlocks > 1

            // Each map entry adds at most two lazy items: an optional header, then one card that
            // holds every ticket of the group.
            ticketsGroupedByOrderIdWithSelectionInfo.forEach { (groupKey, ticketsInOrder) ->
                val orderIdKey = groupKey.orderId
                // The position id is part of both item keys, so groups of the same order at
                // different positions still get different keys. A null position becomes the
                // literal no_pos.
                val positionIdKey = groupKey.tdlPositionId ?: "no_pos"
                // For this group, isOrderInvalid is true when none of its tickets can be selected
                // while some ticket somewhere is selected. Example: in the default preview, every
                // ticket in group 869242 has isSelectable false and hasSelectedTickets is true, so
                // that header shows the hint, while the 8405522 header does not.
                if (renderOrderHeaders && orderIdKey != null) {
                    // Show the hint when no ticket of this order can be selected while tickets are selected
                    val isOrderInvalid = ticketsInOrder.none { it.isSelectable } && hasSelectedTickets
                    item(key = "order_header_${orderIdKey}_$positionIdKey") {
                        Column(verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            ) {
                            // The group's orderId is passed as the only format argument of the
                            // resale_create_order text.
                            EDSAppText(
                                rememberLocalizedTextRes(WalletTextRes.resale_create_order, args = listOf(orderIdKey)),
                                textStyle = EDSAppTheme.localTextStyles.subtitle.emphasize.small,
                                color = EDSAppTheme.localColors.content.primary,
                            )
                            // The hint only adds a line of text to the header. The group's rows
                            // still render below it, with disabled checkboxes and no tap handler.
                            if(isOrderInvalid) {
                                EDSAppText(
                                    rememberLocalizedTextRes(WalletTextRes.resale_create_order_hint),
                                    textStyle = EDSAppTheme.localTextStyles.subtitle.default.small,
                                    color = EDSAppTheme.localColors.content.secondary,
                                )
                            }
                        }
                    }
                }
                // A null orderId becomes no_order in the card key, while the header above is left
                // out entirely for such groups. This key differs from the header key by its
                // ticketListCard prefix, so a group's header and card never share a key.
                item(key = "ticketListCard_${orderIdKey ?: "no_order"}_$positionIdKey") {
                    // A single bordered, rounded container holds every row of the group. The rows
                    // are not separate lazy items, so the whole group scrolls, recomposes and is
                    // keyed as one item.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = EDSAppTheme.localDimens.container.border.xs,
                                color = EDSAppTheme.localColors.container.border.tertiary,
                                shape = RoundedCornerShape(EDSAppTheme.localDimens.container.radius.lg),
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The three row texts are built for each ticket during composition. The
                        // overline and the supporting text come back null when all their parts are
                        // blank. The headline falls back to seatInfo and then to ticketId.
                        ticketsInOrder.forEachIndexed { idx, t ->
                            val pData = t.ticketInfo.personalizationData

                            val overLine = buildTicketOverline(
                                t,
                                labelEntrance,
                                labelStand,
                                labelSector,
                                labelAccess,
                            )

                            val bodyTitle = buildTicketHeadline(
                                t,
                                labelArea,
                                labelRow,
                                labelTable,
                                labelSeat,
                            )

                            // When personalizationData is null, both name parts are null and
                            // buildFullName returns null, so the row has no supporting text.
                            val bodyContent = buildFullName(
                                pData?.firstName,
                                pData?.lastName,
                            )

                            // showDivider is false because this function draws its own dividers
                            // between rows, which keeps the last row of a card free of one. The
                            // checkbox gets onClick = null, so a ticket's selection changes only
                            // through the row's onClick. Its checked state is read straight from
                            // isSelected, so it changes only once the caller supplies updated
                            // data.
                            EDSAppListMultiActionItem(
                                condition = EDSAppListItemCondition.THREE_LINE_PLUS,
                                showDivider = false,
                                overline = overLine,
                                headline = bodyTitle,
                                supportingText = bodyContent,
                                onClick = if (!t.isSelectable) {
                                    // A null onClick leaves rows that cannot be selected with no
                                    // tap handler. The checkbox's isEnabled follows the same
                                    // isSelectable flag.
                                    null
                                } else {
                                    { onTicketClicked(t.ticketInfo) }
                                },
                                trailingContent = {
                                    EDSAppCheckbox(
                                        isChecked = t.isSelected,
                                        isEnabled = t.isSelectable,
                                        onClick = null,
                                    )
                                },
                            )

                            // A divider follows every row but the last, so a group with a single
                            // ticket has no divider at all.
                            if (idx != ticketsInOrder.lastIndex) {
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(horizontal = EDSAppTheme.localDimens.container.padding.xs),
                                    thickness = EDSAppTheme.localDimens.container.border.xs,
                                    color = EDSAppTheme.localColors.container.border.tertiary,
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}

/**
 * Joins entrance, stand, sector and access in that fixed order, each prefixed by its label and
 * separated by a comma and space, and skips fields that are null or blank. Example: only sector
 * "Upper Tribune" with labelSector "Sector" gives "Sector Upper Tribune". When all four are blank
 * the join yields an empty string, takeIfNotBlank turns it into null, and the row gets no
 * overline.
 */
internal fun buildTicketOverline(
    row: FanSaleTicketSelectionInfo,
    labelEntrance: String,
    labelStand: String,
    labelSector: String,
    labelAccess: String,
) = listOfNotNull(
    row.seatViewParams.entrance.takeIfNotBlank()?.let { "$labelEntrance $it" },
    row.seatViewParams.stand.takeIfNotBlank()?.let { "$labelStand $it" },
    row.seatViewParams.sector.takeIfNotBlank()?.let { "$labelSector $it" },
    row.seatViewParams.access.takeIfNotBlank()?.let { "$labelAccess $it" },
).joinToString(", ")
    .takeIfNotBlank()

/**
 * Uses the same joining rule for area, row, table and seat, then tries two fallbacks in turn. If
 * every part is blank, seatInfo is used. If seatInfo is blank as well, the ticket id is used.
 * Example: row "12" and seat "3" with labels "Row" and "Seat" give "Row 12, Seat 3". A ticket with
 * no seat fields and a blank seatInfo shows its ticketId, such as "_ticket_id_1".
 */
internal fun buildTicketHeadline(
    row: FanSaleTicketSelectionInfo,
    labelArea: String,
    labelRow: String,
    labelTable: String,
    labelSeat: String,
) = listOfNotNull(
    row.seatViewParams.area.takeIfNotBlank()?.let { "$labelArea $it" },
    row.seatViewParams.row.takeIfNotBlank()?.let { "$labelRow $it" },
    row.seatViewParams.table.takeIfNotBlank()?.let { "$labelTable $it" },
    row.seatViewParams.seat.takeIfNotBlank()?.let { "$labelSeat $it" },
).joinToString(", ")
    .takeIfNotBlank()
    ?: row.seatViewParams.seatInfo.takeIfNotBlank()
    ?: row.ticketInfo.ticketId

/**
 * Joins the first and last name with one space and drops blank parts. Example: "John" and null
 * give "John", "John" and "Doe" give "John Doe", and two blank or null names give null.
 */
internal fun buildFullName(
    firstName: String?,
    lastName: String?,
) = listOfNotNull(
    firstName.takeIfNotBlank(),
    lastName.takeIfNotBlank(),
).joinToString(separator = " ")
    .takeIfNotBlank()

@Preview
@Composable
private fun Preview_ResaleTicketSelection_Light() {
    ResaleTicketSelectionPreviewContainer()
}

@Preview
@Composable
private fun Preview_ResaleTicketSelection_Dark() {
    ResaleTicketSelectionPreviewContainer()
}

@Preview
@Composable
private fun Preview_ResaleTicketSelection_Encore() {
    // forceEncoreColors is passed through to EDSAppTheme. Every other preview keeps its default of
    // false.
    ResaleTicketSelectionPreviewContainer(forceEncoreColors = true)
}

@Preview
@Composable
private fun Preview_ResaleTicketSelection_MultiplePositions() {
    // Two groups of one order at different positions means orderBlocks is 2, so headers are shown.
    // The second group's only ticket is unselectable while hasSelectedTickets is true, so its
    // header also shows the hint.
    ResaleTicketSelectionPreviewContainer(
        ticketData = previewTicketSelectionMultiplePositions(),
    )
}

@Preview
@Composable
private fun Preview_ResaleTicketSelection_Error() {
    // Passes GeneralError.Unknown as onError, so the scaffold receives a non-null error together
    // with the default ticket data.
    ResaleTicketSelectionPreviewContainer(
        error = GeneralError.Unknown(),
    )
}

/**
 * Wraps the preview content in EDSAppTheme, optionally forcing its encore colors, and forwards
 * error and ticketData unchanged.
 */
@Composable
private fun ResaleTicketSelectionPreviewContainer(
    forceEncoreColors: Boolean = false,
    error: SDKException? = null,
    ticketData: Map<GroupKey, List<FanSaleTicketSelectionInfo>>? = null,
) {
    EDSAppTheme(forceEncoreColors = forceEncoreColors) {
        ResaleTicketSelectionPreviewContent(error = error, ticketData = ticketData)
    }
}

@Composable
private fun ResaleTicketSelectionPreviewContent(
    error: SDKException? = null,
    ticketData: Map<GroupKey, List<FanSaleTicketSelectionInfo>>? = null,
) {
    // hasSelectedTickets is fixed at true whatever the ticket data holds. The continue button is
    // therefore always enabled here, and the header hint logic acts as if some ticket were
    // selected. A null ticketData falls back to previewTicketSelectionInfoByOrderId.
    ResaleTicketSelectionContent(
        modifier = Modifier.fillMaxSize(),
        pageTitle = rememberLocalizedTextRes(WalletTextRes.resale_create_headline),
        sectionTitle = rememberLocalizedTextRes(WalletTextRes.resale_create_select_headline),
        sectionDescription = rememberLocalizedTextRes(WalletTextRes.resale_create_select_bundle),
        event = ResaleEventInfoUi(
            eventName = "Die Udo Jurgens Story",
            eventDate = "Friday, 19.12.2028 - 8:00 pm",
            eventLocation = "ZAG Arena",
            eventImageUrl = null,
        ),
        ticketsGroupedByOrderIdWithSelectionInfo = ticketData ?: previewTicketSelectionInfoByOrderId(),
        hasSelectedTickets = true,
        buttonText = rememberLocalizedTextRes(WalletTextRes.resale_create_select_continue),
        isLoading = false,
        onSubmitTicketsToResale = {},
        onTicketClicked = {},
        onCloseDialog = {},
        onError = error,
        onErrorDismissed = {},
    )
}

/**
 * Holds two single-ticket groups that share orderId 8405522 but have tdlPositionId pos_1 and
 * pos_2. Their item keys differ only in the position part. The first ticket is selectable and
 * selected; the second is neither.
 */
internal fun previewTicketSelectionMultiplePositions() = mapOf(
    GroupKey(orderId = "8405522", tdlPositionId = "pos_1") to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_1",
                orderId = "8405522",
                passId = "_pass_id_1",
                personalizationData = PersonalizationData(
                    firstName = "John",
                    lastName = "Doe",
                ),
                ticketType = "Standard price",
                tdlPositionId = "pos_1",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Upper Tribune",
                row = "12",
                seat = "3",
            ),
            isSelectable = true,
            isSelected = true,
        ),
    ),
    GroupKey(orderId = "8405522", tdlPositionId = "pos_2") to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_3",
                orderId = "8405522",
                passId = "_pass_id_3",
                personalizationData = PersonalizationData(
                    firstName = "Justin",
                    lastName = "Doe",
                ),
                ticketType = "Reduced price",
                tdlPositionId = "pos_2",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Lower Tribune",
                row = "5",
                seat = "1",
            ),
            isSelectable = false,
            isSelected = false,
        ),
    ),
)

/**
 * Holds two groups with a null tdlPositionId, so both item keys end in no_pos. The first group
 * holds three selectable, selected tickets and the second three unselectable ones. With
 * hasSelectedTickets true, only the second header shows the hint. Headers display the GroupKey
 * orderId, not the orderId stored in each ticket's info.
 */
internal fun previewTicketSelectionInfoByOrderId() = mapOf(
    GroupKey(orderId = "8405522", tdlPositionId = null) to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_1",
                orderId = "_order_id_1",
                passId = "_pass_id_1",
                personalizationData = PersonalizationData(
                    firstName = "John",
                    lastName = "Doe",
                ),
                ticketType = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Upper Tribune",
                row = "12",
                seat = "3",
            ),
            isSelectable = true,
            isSelected = true,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_2",
                orderId = "_order_id_1",
                passId = "_pass_id_2",
                personalizationData = PersonalizationData(
                    firstName = "Jane",
                    lastName = "Doe",
                ),
                ticketType = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Upper Tribune",
                row = "12",
                seat = "4",
            ),
            isSelectable = true,
            isSelected = true,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_3",
                orderId = "_order_id_1",
                passId = "_pass_id_3",
                personalizationData = PersonalizationData(
                    firstName = "Justin",
                    lastName = "Doe",
                ),
                ticketType = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Upper Tribune",
                row = "12",
                seat = "5",
            ),
            isSelectable = true,
            isSelected = true,
        ),
    ),
    GroupKey(orderId = "869242", tdlPositionId = null) to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_4",
                orderId = "_order_id_2",
                passId = "_pass_id_4",
                personalizationData = PersonalizationData(
                    firstName = "John",
                    lastName = "Doe",
                ),
                ticketType = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Upper Tribune",
                row = "12",
                seat = "3",
            ),
            isSelectable = false,
            isSelected = false,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_5",
                orderId = "_order_id_2",
                passId = "_pass_id_5",
                personalizationData = PersonalizationData(
                    firstName = "Jane",
                    lastName = "Doe",
                ),
                ticketType = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Upper Tribune",
                row = "12",
                seat = "4",
            ),
            isSelectable = false,
            isSelected = false,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_6",
                orderId = "_order_id_2",
                passId = "_pass_id_6",
                personalizationData = PersonalizationData(
                    firstName = "Justin",
                    lastName = "Doe",
                ),
                ticketType = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                sector = "Upper Tribune",
                row = "12",
                seat = "5",
            ),
            isSelectable = false,
            isSelected = false,
        ),
    ),
)
