package com.midalix.midalix.settings;

import support.ada.embed.ui.AdaEmbedActivity;

/**
 * Uses AdaEmbedActivity as it is and adds no behaviour of its own.
 */
public class AdaServiceActivity extends AdaEmbedActivity {
}
