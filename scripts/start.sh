#!/usr/bin/env bash
# The start command: builds, then runs the app from its LAUNCHER activity in Robolectric against
# the stand-in server (src/test/java/com/app/eyepatient/AppStart.java) and prints the screen it
# reaches. Extra arguments go to Maven, e.g. -Deyepatient.login=ada@example.com:Secret#123.
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=()
# Native graphics (for target/start.png) load on x86_64 only.
[ "$(uname -m)" = x86_64 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "${graphics[@]}" "$@"
