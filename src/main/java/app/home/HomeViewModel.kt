package app.home

import common.BaseViewModel
import com.tordadex.xmy_client.entity.CommunicationActivity
import app.flow.h_2
import app.flow.i_2

class HomeViewModel : BaseViewModel() {
    val activitiesState = i_2.a() as h_2<List<CommunicationActivity>>
    /**
     * Same object as activitiesState, exposed under a second name.
     */
    val activitiesFlow = activitiesState
}
