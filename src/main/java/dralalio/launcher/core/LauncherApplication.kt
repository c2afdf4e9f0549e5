package dralalio.launcher.core

import android.app.Application
import android.content.Context
import app.carousel.ThemeSource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class LauncherApplication : Application() {
    val themeSource: ThemeSource by lazy { ThemeSource(this) }

    override fun onCreate() {
        super.onCreate()
        // Robolectric makes a new Application for every test: the global container starts anew
        stopKoin()
        startKoin { modules(module { }) }
    }

    companion object {
        fun from(context: Context): LauncherApplication = context.applicationContext as LauncherApplication
    }
}
