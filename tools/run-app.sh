#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher entry, against the backend stand-in on 127.0.0.1:8085
# (R.string.BASE_SERVER_API_URL); starts the stand-in first when nothing listens there. See README, "Run the app".
set -euo pipefail
cd "$(dirname "$0")/.."
if ! (exec 3<>/dev/tcp/127.0.0.1/8085) 2>/dev/null; then
  mkdir -p target
  nohup java stubs/server/BackendServer.java > target/backend-stand-in.log 2>&1 &
  echo "Backend stand-in started (pid $!, log target/backend-stand-in.log)"
  for _ in $(seq 1 60); do (exec 3<>/dev/tcp/127.0.0.1/8085) 2>/dev/null && break; sleep 0.5; done
fi
mvn -B -ntp -q -Prun-app test -DskipTests
