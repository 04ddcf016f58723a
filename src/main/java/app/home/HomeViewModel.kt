/*
 * Exposes loaded activities as a MutableSharedFlow; activitiesFlow refers to the same instance as
 * activitiesState, so it is not a separate copy.
 */
package app.home

import common.BaseViewModel
import com.tordadex.xmy_client.entity.CommunicationActivity
import kotlinx.coroutines.flow.MutableSharedFlow

class HomeViewModel : BaseViewModel() {
    val activitiesState = MutableSharedFlow<List<CommunicationActivity>>()
    val activitiesFlow = activitiesState
}
