package dp.status.profile.pictures

import android.app.Application
import dp.status.pictures.profile.R

/**
 * The app's Application. Before any screen starts it sets the base URL that app.network.ApiClient
 * builds its requests on, from the base_url setting.
 */
class BdasApp : Application() {

    companion object {
        lateinit var baseUrl: String
    }

    override fun onCreate() {
        super.onCreate()
        baseUrl = getString(R.string.base_url)
    }
}
