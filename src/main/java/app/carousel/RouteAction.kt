package app.carousel

import android.content.Context
import org.koin.core.context.GlobalContext

/** The details dialog of a route's item: the sheet itself, titled with the item's label. */
class RouteAction(val route: Route) :
    SimpleSheetModel(GlobalContext.get().get<Context>(), true, { it.setTitle(route.item.label) })
