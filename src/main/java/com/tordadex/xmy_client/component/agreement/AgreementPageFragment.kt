package com.tordadex.xmy_client.component.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

class AgreementPageFragment : Fragment() {

    companion object {
        /**
         * The HTML goes into the arguments bundle, so a fragment recreated by the system still has
         * its content.
         */
        fun newInstance(htmlContent: String): AgreementPageFragment {
            return AgreementPageFragment().apply {
                val args = Bundle()
                args.putString("html_content", htmlContent)
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The WebView itself is the root view, which onViewCreated casts back.
        val webView = WebView(requireContext())
        webView.webViewClient = WebViewClient()
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view as WebView
        val html = (arguments?.getString("html_content"))

        if (!html.isNullOrEmpty()) {
            // With a null base URL the page loads as about:blank, so relative links have nothing
            // to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        } else {
            // Missing or empty content shows a fixed failure message instead of a blank page.
            webView.loadData("<html><body><p>内容加载失败</p></body></html>", "text/html", "UTF-8")
        }
    }

}
