package com.talletia.traffic.ui.bonus;

// Empty marker class without members.
class BonusReceiverMarker {
}
